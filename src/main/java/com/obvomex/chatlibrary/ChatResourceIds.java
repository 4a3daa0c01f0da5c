/*
 * Groups the chat library's integer resource ids into nested classes by resource kind, each with a
 * private constructor so it only holds constants.
 */
package com.obvomex.chatlibrary;

/** Resource ID containers for the chat library. */
public final class ChatResourceIds {
    private ChatResourceIds() {}

    /**
     * Three of these ids are set in the static block, so they are not compile-time constants and
     * are read at run time, while activity_main has a constant initializer and is inlined into
     * code compiled against it.
     */
    public static final class layout {
        public static final int activity_chat;       // R.layout.activity_chat
        public static final int activity_chat_sdk;       // R.layout.activity_chat_sdk
        public static final int activity_main = 2131492898;       // R.layout.activity_main
        public static final int chat_view;          // R.layout.chat_view

        static {
            // Runs on the first access to a non-constant field of layout; reading activity_main
            // alone does not trigger it, since that value is inlined.
            activity_chat = 2131492893;
            activity_chat_sdk = 2131492894;
            chat_view = 2131492960;
        }

        private layout() {}
    }

    /**
     * All three ids here are assigned in the static block, so none can be a switch case label; the
     * block's order differs from the declarations but each field is set exactly once.
     */
    public static final class id {
        public static final int progressBar;       // R.id.progressBar
        public static final int chat_webview1;       // R.id.chat_webview1
        public static final int webviewchat;       // R.id.webviewchat

        static {
            chat_webview1 = 2131296432;
            progressBar = 2131296927;
            webviewchat = 2131297339;
        }

        private id() {}
    }

    /**
     * Every field from here on has a constant initializer, so callers embed the number itself, and
     * changing one means recompiling those callers.
     */
    public static final class drawable {
        public static final int custom_progress = 2131165367;     // R.drawable.custom_progress
        public static final int ic_launcher_background = 2131165459;     // R.drawable.ic_launcher_background
        public static final int ic_launcher_foreground = 2131165460;     // R.drawable.ic_launcher_foreground
        private drawable() {}
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;       // R.xml.backup_rules
        public static final int data_extraction_rules = 2132082690;       // R.xml.data_extraction_rules
        public static final int network_security_config = 2132082692;       // R.xml.network_security_config
        public static final int provider_paths = 2132082693;       // R.xml.provider_paths
        private xml() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;     // R.mipmap.ic_launcher
        public static final int ic_launcher_round = 2131689476;     // R.mipmap.ic_launcher_round
        private mipmap() {}
    }

    /** Colors. */
    public static final class color {
        public static final int purple_200 = 2131034857;       // R.color.purple_200
        public static final int purple_500 = 2131034858;
        public static final int purple_700 = 2131034859;
        public static final int teal_200 = 2131034875;
        public static final int teal_700 = 2131034876;
        public static final int black = 2131034147;       // R.color.black
        public static final int white = 2131034883;
        private color() {}
    }

    /** Strings. */
    public static final class string {
        public static final int app_name = 2131886126;       // R.string.app_name
        private string() {}
    }

    /** Styles (themes). */
    public static final class style {
        public static final int Theme_ChatLibrary = 2131952203;
        private style() {}
    }

    /** Raw resources. */
    public static final class raw {
        public static final int cloudflare = 2131820545;     // R.raw.cloudflare
        private raw() {}
    }
}
