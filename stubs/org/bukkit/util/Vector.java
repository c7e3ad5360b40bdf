// Stand-in for Bukkit's Vector: a mutable x, y, z.
package org.bukkit.util;

/**
 * toString rounds to hundredths and separates with spaces; Bukkit prints full values joined by
 * commas.
 */
public class Vector {
	private double x;
	private double y;
	private double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	@Override
	public String toString() {
		return round(x) + " " + round(y) + " " + round(z);
	}

	private static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}
}
