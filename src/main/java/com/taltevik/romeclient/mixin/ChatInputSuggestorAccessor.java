/*
 * Exposes class_4717's field_21599 as getTextField, which SuggestionWindowMixin reaches by casting
 * its class_4717 to this interface.
 */
package com.taltevik.romeclient.mixin;

import net.minecraft.class_342;
import net.minecraft.class_4717;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4717.class)
public interface ChatInputSuggestorAccessor {
    @Accessor("field_21599")
    class_342 getTextField();
}
