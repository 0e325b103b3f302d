import java.util.HashSet;
import java.util.Set;

/**
 * An entity representing a shot fired by the players ship
 * 
 */
public class ShotEntity extends Entity {
	/** The speed at which the players shot moves */
	private double moveSpeed;
	/** True if this shot has been "used", i.e. hit something */
	private boolean used = false;
	/** The game in which the shot exists */
	private Game game;
	private double damage;
	private int pierce;
	private int bulletNum;
	/**
	 * Lets a piercing shot damage each alien only once, even while it overlaps it across several
	 * frames.
	 */
	private Set<Entity> hitEntities = new HashSet<>();
	
	/**
	 * Create a new shot from the player
	 * 
	 * @param g The game in which the shot has been created
	 * @param r The reference to the sprite representing this shot
	 * @param newX The intial x location of the shot
	 * @param newY The intial y location of the shot
	 */
	public ShotEntity(Game g,String r,double newX, double newY, double dmg, double mouseX, double mouseY, int piercing, int bulletSpeed, int bulletNum) {
		super(r,newX, newY);

		game = g;

		// direction from bullet spawn to target
		double dirX = mouseX - newX;
		double dirY = mouseY - newY;
		double length = Math.sqrt(dirX * dirX + dirY * dirY);

		// If the target equals the spawn point, dx and dy stay zero.
		if (length != 0) {
			dirX /= length;
			dirY /= length;
		}

		moveSpeed = bulletSpeed;
		damage = dmg;
		pierce = piercing;
		
		dx = dirX * moveSpeed;
		dy = dirY * moveSpeed;
	}
		
	/**
	 * Request that this shot moved based on time elapsed
	 * 
	 * @param delta The time that has elapsed since last move
	 */
	public void move(long delta) {
		// proceed with normal move
		super.move(delta);
		
		// if we shot off the screen, remove ourselfs
		if (y < -100) {
			game.removeEntity(this);
		}
		if (y > (game.HEIGHT+100)) {
			game.removeEntity(this);
		}
		if (x < -100) {
			game.removeEntity(this);
		}
		if (x > (game.WIDTH+100)) {
			game.removeEntity(this);
		}

	}
	
	/**
	 * Notification that this shot has collided with another
	 * entity
	 * 
	 * @param other The other entity
	 */
	public void collidedWith(Entity other) {
		// prevents double kills, if we've already hit something,
		// don't collide
		if (used) {
			return;
		}
		// if we've hit an alien, kill it!
		if (other instanceof AlienEntity) {
			// An alien killed earlier in this collision pass stays in the list until the pass
			// ends, and must not be killed again.
			if (hitEntities.contains(other) || other.health <= 0) {
				return;
			}

			hitEntities.add(other); // mark as already hit
			
			// Health may go negative; anything at or below zero counts as a kill.
			other.health -= damage;
			if (other.health <= 0) {
				// remove the affected entities
				game.removeEntity(other);
				// notify the game that the alien has been killed
				game.notifyAlienKilled();
			} else {
				// Pushes the alien back by a quarter of its velocity; at speed 70 that is 17.5 px.
				other.x -= (0.25 * other.dx);
				other.y -= (0.25 * other.dy);
			}

			// pierce is the number of extra aliens the shot may pass through; 0 stops it on the
			// first hit and 2 lets it damage three.
			if (pierce <= 0) {
				// prevent further collisions with this bullet
				used = true;
				game.removeEntity(this);
			}
			pierce--;

		}
	}
}
