/*
 * Press phases that the pointer-input helpers toggle on each down or release.
 */
package com.obvomex.baselibrary.animations

enum class ButtonState {
    Pressed,
    Idle,
}
