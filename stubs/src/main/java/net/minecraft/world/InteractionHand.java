// Stand-in for Minecraft 1.21.1, not the real API.
package net.minecraft.world;

/**
 * There is no OFF_HAND here, unlike the real enum.
 */
public enum InteractionHand { MAIN_HAND }
