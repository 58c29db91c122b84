// Stand-in for the game client's WorldArea: a rectangle of tiles on one plane.
package net.runelite.api.coords;

public class WorldArea
{
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int plane;

	public WorldArea(int x, int y, int width, int height, int plane)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.plane = plane;
	}

	/**
	 * The tile of the area closest to the given point.
	 */
	public WorldPoint nearestTo(WorldPoint point)
	{
		int nearestX = Math.max(x, Math.min(point.getX(), x + width - 1));
		int nearestY = Math.max(y, Math.min(point.getY(), y + height - 1));
		return new WorldPoint(nearestX, nearestY, plane);
	}
}
