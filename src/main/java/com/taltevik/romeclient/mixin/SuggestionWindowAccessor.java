/*
 * Exposes field_2771 of class_4717.class_464 as getArea, which SuggestionWindowMixin uses for its
 * drawing position.
 */
package com.taltevik.romeclient.mixin;

import net.minecraft.class_4717;
import net.minecraft.class_768;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4717.class_464.class)
public interface SuggestionWindowAccessor {
    @Accessor("field_2771")
    class_768 getArea();
}
