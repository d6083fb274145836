// Stand-in for Minecraft's Entity: something in the world that can run commands.
package net.minecraft.world.entity;

public abstract class Entity {
}
