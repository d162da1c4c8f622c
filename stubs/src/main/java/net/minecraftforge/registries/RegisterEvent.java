// Stand-in for Forge 52, not the real API: posted once on the mod bus, it fills every registry.
package net.minecraftforge.registries;

public class RegisterEvent {}
