/*
 * Lets one target object act as both a Sentry options configuration and a scope callback.
 * configure casts the options to SentryAndroidOptions and forwards them with target to
 * MainActivity.configureSentryOptions. run picks a handler by kind: 1, 2 and 3 each choose a
 * specific integration, and any other value falls through to the Compose tracing handler.
 */
package com.obvomex.app839489

import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.fragment.SentryFragmentLifecycleCallbacks
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.capture.CaptureStrategy
import io.sentry.compose.SentryComposeTracingKt
import kotlin.jvm.internal.F_2

class SentryCallbackAdapter(
    val target: F_2,
    val kind: Int
) : Sentry.OptionsConfiguration<SentryOptions>,
    ScopeCallback {

    override fun configure(options: SentryOptions) {
        MainActivity.configureSentryOptions(
            target,
            options as SentryAndroidOptions
        )
    }

    override fun run(scope: IScope) {
        when (kind) {
            1 -> SentryFragmentLifecycleCallbacks.a(target, scope)
            2 -> ReplayIntegration.a(
                target,
                scope
            )
            3 -> CaptureStrategy.Companion.a(target, scope)
            else -> SentryComposeTracingKt.a(target, scope)
        }
    }
}
