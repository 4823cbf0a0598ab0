// Stand-in for the Bukkit 1.8 API (stubs/): the data byte of an item.
package org.bukkit.material;

public class MaterialData {

	private final byte data;

	public MaterialData(byte data) {
		this.data = data;
	}

	@Deprecated
	public byte getData() {
		return data;
	}
}
