import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Anything that appears in the game: the ship, an alien or a shot. An entity
 * has a position, a speed in pixels per second and a sprite, and is told when
 * it touches another entity.
 * 
 */
public abstract class Entity {
	/** The current x location of this entity */
	protected double x;
	/** The current y location of this entity */
	protected double y;
	/** The current horizontal speed of this entity (pixels/sec) */
	protected double dx;
	/** The current vertical speed of this entity (pixels/sec) */
	protected double dy;
	/** The health of this entity */
	protected double health;
	/** The damage this entity deals */
	protected double damage;
	/** The sprite that represents this entity */
	private Sprite sprite;
	
	/**
	 * Construct an entity based on a sprite image and a location.
	 * 
	 * @param ref The reference to the image to be displayed for this entity
	 * @param x The initial x location of this entity
	 * @param y The initial y location of this entity
	 */
	public Entity(String ref,double x,double y) {
		this.sprite = SpriteStore.get().getSprite(ref);
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Request that this entity move itself based on a certain ammount
	 * of time passing.
	 * 
	 * @param delta The ammount of time that has passed in milliseconds
	 */
	public void move(long delta) {
		x += (delta * dx) / 1000;
		y += (delta * dy) / 1000;
	}
	
	/**
	 * @param dx The horizontal speed of this entity (pixels/sec)
	 */
	public void setHorizontalMovement(double dx) {
		this.dx = dx;
	}

	/**
	 * @param dy The vertical speed of this entity (pixels/sec)
	 */
	public void setVerticalMovement(double dy) {
		this.dy = dy;
	}
	
	/**
	 * @return The x location of this entity
	 */
	public int getX() {
		return (int) x;
	}

	/**
	 * @return The y location of this entity
	 */
	public int getY() {
		return (int) y;
	}
	
	/**
	 * @param sprite The sprite to show for this entity from now on
	 */
	public void setSprite(Sprite sprite) {
		this.sprite = sprite;
	}
	
	/**
	 * Draw this entity to the graphics context provided
	 * 
	 * @param g The graphics context on which to draw
	 */
	public void draw(Graphics g) {
		sprite.draw(g,(int) x,(int) y);
	}
	
	/**
	 * Do the logic associated with this entity, when the game asks for it.
	 * Nothing by default.
	 */
	public void doLogic() {
	}
	
	/**
	 * Check if this entity collides with another, by the bounds of their sprites.
	 * 
	 * @param other The other entity to check collision against
	 * @return True if the entities collide with each other
	 */
	public boolean collidesWith(Entity other) {
		Rectangle me = new Rectangle((int) x,(int) y,sprite.getWidth(),sprite.getHeight());
		Rectangle him = new Rectangle((int) other.x,(int) other.y,other.sprite.getWidth(),other.sprite.getHeight());
		return me.intersects(him);
	}
	
	/**
	 * Notification that this entity collided with another.
	 * 
	 * @param other The entity with which this entity collided.
	 */
	public abstract void collidedWith(Entity other);
}
