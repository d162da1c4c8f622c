// Stand-in for Minecraft 1.21.1, not the real API: a sound is named by its id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final ResourceLocation BUNDLE_DROP_CONTENTS = ResourceLocation.parse("item.bundle.drop_contents");
}
