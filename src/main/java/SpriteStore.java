import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * The one shared store of sprites. Each image is loaded from the classpath
 * the first time it is asked for, and the same sprite is handed back after that.
 * 
 */
public class SpriteStore {
	/** The single instance of this class */
	private static SpriteStore single = new SpriteStore();
	
	/** The cached sprites, keyed by their reference */
	private HashMap<String,Sprite> sprites = new HashMap<String,Sprite>();
	
	/**
	 * @return The single instance of this class
	 */
	public static SpriteStore get() {
		return single;
	}
	
	/**
	 * Retrieve a sprite from the store. Entities are made on both the event
	 * thread and the game loop, so only one caller is served at a time.
	 * 
	 * @param ref The reference to the image to use for the sprite, e.g. "sprites/ship1.png"
	 * @return The sprite showing that image
	 */
	public synchronized Sprite getSprite(String ref) {
		Sprite sprite = sprites.get(ref);
		if (sprite == null) {
			try {
				sprite = new Sprite(ImageIO.read(SpriteStore.class.getResource(ref)));
			} catch (IOException e) {
				throw new RuntimeException("Can't load " + ref, e);
			}
			sprites.put(ref,sprite);
		}
		return sprite;
	}
}
