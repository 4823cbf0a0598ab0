package eltaro.World;

import java.io.File;

import org.bukkit.Bukkit;

public abstract class WorldMethods {

	/**
	 * Deletes the folder of the world of that name, with all it holds, so that a world made
	 * under the name again starts fresh.
	 */
	public static void deleteWorldSave(String worldName) {
		delete(new File(Bukkit.getWorldContainer(), worldName));
	}
	
	/**
	 * Children go before their folder, since File.delete removes only an empty directory. A failed
	 * delete is ignored.
	 */
	private static void delete(File file) {
		File[] files = file.listFiles();
		if(files != null) {
			for(File f : files) {
				delete(f);
			}
		}
		file.delete();
	}
}
