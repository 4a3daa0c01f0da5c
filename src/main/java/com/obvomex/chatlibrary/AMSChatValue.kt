package com.obvomex.chatlibrary

import java.io.Serializable

/**
 * Chat configuration passed around as a Serializable, so every field must stay serializable. The
 * no-argument constructor leaves chatType null and the strings empty.
 */
class AMSChatValue : Serializable {
    @JvmField var chatUrl: String? = ""
    @JvmField var chatScript: String? = ""
    @JvmField var chatType: AMSChatUtils.ChatType? = null
    @JvmField var chatGroupId: String? = ""
    @JvmField var chatAppId: String? = ""
    @JvmField var chatLicenceId: String? = ""
    @JvmField var chatAccountKey: String? = ""
    @JvmField var chatApiKey: String? = ""
    @JvmField var chatEmail: String? = ""

    constructor(){

    }
    /**
     * The argument order differs from the field order. Builder.build depends on this exact
     * sequence, so any change has to be made in both places.
     */
    constructor(
        chatType: AMSChatUtils.ChatType, chatScript: String?,
        chatUrl: String?,
        chatLicenceId: String?,
        chatGroupId: String?,
        chatAccountKey:String?,
        chatAppId:String?,
        chatApiKey:String?,
        chatEmail:String?) {
        this.chatType = chatType
        this.chatScript = chatScript
        this.chatUrl = chatUrl
        this.chatLicenceId = chatLicenceId
        this.chatGroupId = chatGroupId
        this.chatAccountKey = chatAccountKey
        this.chatAppId = chatAppId
        this.chatApiKey = chatApiKey
        this.chatEmail = chatEmail
    }

    fun getChatUrl(): String? {
        return chatUrl
    }

    fun setChatUrl(chatUrl: String?) {
        this.chatUrl = chatUrl
    }

    fun getChatScript(): String? {
        return chatScript
    }

    fun setChatScript(chatScript: String?) {
        this.chatScript = chatScript
    }

    fun getChatType(): AMSChatUtils.ChatType? {
        return chatType
    }

    fun setChatType(chatType: AMSChatUtils.ChatType?) {
        this.chatType = chatType
    }

    fun getChatLicenceId(): String? {
        return chatLicenceId
    }

    fun setChatLicenceId(chatLicenceId: String?) {
        this.chatLicenceId = chatLicenceId
    }

    fun getChatGroupId(): String? {
        return chatGroupId
    }

    fun setChatGroupId(chatGroupId: String?) {
        this.chatGroupId = chatGroupId
    }


    fun getChatAccountKey(): String? {
        return chatAccountKey
    }

    fun setChatAccountKey(chatAccountKey: String?) {
        this.chatAccountKey = chatAccountKey
    }

    fun getChatAppId(): String? {
        return chatAppId
    }

    fun setChatAppId(chatAppId: String?) {
        this.chatAppId = chatAppId
    }

    fun getChatApiKey(): String? {
        return chatApiKey
    }

    fun setChatApiKey(chatApiKey: String?) {
        this.chatApiKey = chatApiKey
    }

    fun getChatEmail(): String? {
        return chatEmail
    }

    fun setChatEmail(chatEmail: String?) {
        this.chatEmail = chatEmail
    }


    /**
     * Builder is a singleton object, not a per-call instance. Values set earlier stay for every
     * later build() call, and concurrent callers share the same state.
     */
    object Builder {
        private var chatApiKey: String? = ""
        private var chatScript: String? = ""
        private var chatUrl: String? = ""
        /**
         * Defaults to WEBVIEW, so a built value never has a null type, unlike the no-argument
         * constructor.
         */
        private var chatType: AMSChatUtils.ChatType = AMSChatUtils.ChatType.WEBVIEW
        private var chatGroupId: String? = ""
        private var chatAppId: String? = ""
        private var chatLicenceId: String? = ""
        private var chatAccountKey: String? = ""
        private var chatEmail: String? = ""

        /**
         * Sets app id for chat
         *
         * @param chatAppId Enter app id for chat
         */
        fun setChatAppId(chatAppId: String?): Builder {
            this.chatAppId = chatAppId
            return this
        }

        /**
         * Sets api key for chat
         *
         * @param chatApiKey Enter api key for chat
         */
        fun setChatApiKey(chatApiKey: String?): Builder {
            this.chatApiKey = chatApiKey
            return this
        }


        /**
         * Sets account key for chat
         *
         * @param chatAccountKey Enter account key for chat
         */
        fun setChatAccountKey(chatAccountKey: String?): Builder {
            this.chatAccountKey = chatAccountKey
            return this
        }

        /**
         * Sets url for chat
         *
         * @param chatUrl Enter url to load from
         */
        fun setChatUrl(chatUrl: String?): Builder {
            this.chatUrl = chatUrl
            return this
        }

        /**
         * Sets javascript for chat
         *
         * @param chatScript Enter custom script code to load from
         */
        fun setChatScript(chatScript: String?): Builder {
            this.chatScript = chatScript
            return this
        }


        /**
         * Sets email for chat
         *
         * @param chatEmail Enter email for chat
         */
        fun setChatEmail(chatEmail: String?): Builder {
            this.chatEmail = chatEmail
            return this
        }


        /**
         * Sets chat type that has to be loaded
         *
         * @param chatType Enter any values from available in ChatType enum
         */
        fun setChatType(chatType: AMSChatUtils.ChatType?): Builder {
            // A null argument is ignored and the previous type is kept, so the type cannot be
            // cleared through the builder.
            if(chatType != null){
                this.chatType = chatType
            }
            return this
        }

        /**
         * Set group id of chat
         *
         * @param groupId group id of chat
         */
        fun setChatGroupId(groupId: String?): Builder {
            // The string setters accept null and store it as is, replacing the empty-string
            // default.
            chatGroupId = groupId
            return this
        }

        /**
         * Set licence key
         *
         * @param licenceNr Licence key to be set
         */
        fun setChatLicenceId(licenceNr: String?): Builder {
            chatLicenceId = licenceNr
            return this
        }

        /**
         * Builds object of chat value
         *
         */
        fun build(): AMSChatValue {
            // Creates a new value from the current builder state. The strings are shared by
            // reference, and the builder is not reset afterwards.
            return AMSChatValue(
                chatType, chatScript, chatUrl, chatLicenceId, chatGroupId,
                    chatAccountKey, chatAppId, chatApiKey,chatEmail)
        }
    }
}
