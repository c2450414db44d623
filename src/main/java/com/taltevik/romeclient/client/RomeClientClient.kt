/*
 * Registers the emoji channel client first, then the chat-screen button hook, when the client
 * initializes.
 */
package com.taltevik.romeclient.client

import com.taltevik.romeclient.network.EmojiChannelClient
import net.fabricmc.api.ClientModInitializer

class RomeClientClient : ClientModInitializer {
    override fun onInitializeClient() {
        EmojiChannelClient.register()
        ChatScreenInjector.register()
    }
}
