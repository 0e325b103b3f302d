/**
 * The entity that represents our player
 * 
 */
public class ShipEntity extends Entity {

	/** The game in which the ship exists */
	private Game game;
		private Sprite[] run = {
			SpriteStore.get().getSprite("sprites/run1.png"),
			SpriteStore.get().getSprite("sprites/run2.png")
	};
	private Sprite[] idle = {
			SpriteStore.get().getSprite("sprites/ship1.png"),
			SpriteStore.get().getSprite("sprites/ship2.png")
	};
	private Sprite death= SpriteStore.get().getSprite("sprites/d.png");
	private int frame=0;
	private int animation=0;
	/**
	 * Milliseconds between animation frames.
	 */
	private final long FRAME_INTERVAL=500; //the higher is, the slower animation.
	/**
	 * Starting at -FRAME_INTERVAL makes the first move animate at once.
	 */
	private long lastAnimation=-FRAME_INTERVAL;
	
	/**
	 * Create a new entity to represent the players ship
	 *  
	 * @param g The game in which the ship is being created
	 * @param r The sprite representing the ship
	 * @param newX The initial x location of the player's ship
	 * @param newY The initial y location of the player's ship
	 * @param hp The player health of the player's ship
	 */
	public ShipEntity(Game g,String r,int newX,int newY,int hp) {
		super(r,newX,newY);
		health = hp;
		game = g;
	}
	
	/**
	 * Request that the ship move itself based on a certain ammount
	 * of time passing.
	 * 
	 * @param delta The ammount of time that has passed in milliseconds
	 */
	public void move(long delta) {
		if(System.currentTimeMillis() - lastAnimation >= FRAME_INTERVAL)
		{
			animate();
			lastAnimation=System.currentTimeMillis();
		}
			
		// if we're moving left and have reached the left hand side
		// of the screen, don't move sideways
		if ((dx < 0) && (x < 0)) {
			dx = 0;
		}
		
		// if we're moving right and have reached the right hand side
		// of the screen, don't move sideways
		if ((dx > 0) && (x > game.WIDTH-50)) {
			dx = 0;
		}

		// The top 60 px are kept for the health, wave and alien count display.
		if ((dy < 0) && (y < 60)) { //leaves room for the UI at the top
			dy = 0;
		}

		if ((dy > 0) && (y > game.HEIGHT-50)) { 
			dy = 0;
		}



		
		super.move(delta);
	}

	/**
	 * Check if the ship has collided with another entity.
	 * 
	 * @param other The other entity there ship is colliding with
	 */
	public void collidedWith(Entity other) {
		if (other instanceof AlienEntity) {
			
			// Game limits how often this actually costs health.
			game.tryToDamage();
		}
	}

	public void animate(){
	
				
		
				// animation records the current one: 0 is the start state, 1 is running and 2
				// is idle.
				if (health<=0) {
					if(animation==0){
			
					super.setSprite(death);
						
					}
					else 
					{
						animation=0;
						frame=0;
					}
	//If Ship is idle
	} else if(dx==0.0&&dy==0.0)
			
			{

				if(animation!=2)
				{
						// On switching to idle the image is not changed until the next frame;
						// running sets its image at once.
						animation=2;
						frame=0;
				}
				else
				{
						frame++;
						if(frame>=idle.length)
							frame=0;
						//idle animation is here
						super.setSprite(idle[frame]);
				}

				
				}
	
	
	else{
				if(animation!=1)
				{
					animation=1;
					frame=0;
				}
				else
				{
					frame++;
					if(frame >= run.length)
						frame=0;
					
				}
				//running animation is here
				super.setSprite(run[frame]);
			}
		}
}
