// Stand-in for the Bukkit 1.8 API (stubs/): one effect of a firework.
package org.bukkit;

public final class FireworkEffect {

	public enum Type {
		BURST, STAR
	}

	private final Color color;
	private final boolean flicker;
	private final Type type;

	private FireworkEffect(Color color, boolean flicker, Type type) {
		this.color = color;
		this.flicker = flicker;
		this.type = type;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return type + " " + color + (flicker ? " flicker" : "");
	}

	public static final class Builder {

		private Color color;
		private boolean flicker;
		private Type type = Type.BURST;

		public Builder withColor(Color color) {
			this.color = color;
			return this;
		}

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		/**
		 * A missing colour stays null here; Bukkit refuses to build an effect without a colour.
		 */
		public FireworkEffect build() {
			return new FireworkEffect(color, flicker, type);
		}
	}
}
