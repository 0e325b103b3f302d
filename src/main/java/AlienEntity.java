/**
 * An entity which represents one of our aliens.
 * 
 */
public class AlienEntity extends Entity {
	/** The game in which this entity exists */
	private Game game;
	private int spd;
	private boolean immunity;
	
	/**
	 * Create a new alien entity
	 * 
	 * @param g The game in which this entity is being created
	 * @param r A reference to the sprite to show for this alien
	 * @param newX The intial x location of this alien
	 * @param newY The intial y location of this alien
	 * @param hp The intial hp of this alien
	 * @param dmg The intial damage of this alien
	 * @param speed The upper bound of this alien's randomized speed
	 */
	public AlienEntity(Game g,String r,int newX,int newY,int hp,int dmg,int speed) {
		super(r,newX,newY);
		
		game = g;
		health = hp;
		damage = dmg;
		int min = speed-3;
		// Speed is drawn uniformly from speed-3 to speed; a bound of 70 gives 67, 68, 69 or 70.
		spd = (int)(Math.random() * (((speed) - (min)) + 1)) + min;
	}
	
	/**
	 * Request that this alien moved based on time elapsed
	 * 
	 * @param delta The time that has elapsed since last move
	 */
	public void move(long delta) {
		Entity ship = game.getShip();
        // calculate direction
        double diffX = ship.getX() - x;
        double diffY = ship.getY() - y;
        double distance = Math.sqrt(diffX * diffX + diffY * diffY);

        // normalize and apply speed
        if (distance > 1) { // avoid jitter
            // The offset is divided by its length, so the alien closes in at spd whatever its
            // distance from the ship.
            this.dx = diffX / distance * spd;
            this.dy = diffY / distance * spd;
	    } else {
	    	// Within one unit of the ship the alien stops rather than overshooting and flipping
	    	// direction each frame.
	    	this.dx = 0;
	    	this.dy = 0;
	    }

        super.move(delta);
	}
	
	public void doLogic() {
		dx = -dx;
		
		y += 10;
	}
	
	
	/**
	 * Notification that this alien has collided with another entity
	 * 
	 * @param other The other entity
	 */

	public void collidedWith(Entity other) {
		// collisions with aliens are handled elsewhere
	}	
}
