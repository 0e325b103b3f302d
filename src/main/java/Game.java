import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferStrategy;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This is the main part of the program where everything
 * is handled.
 * 
 */
public class Game extends Canvas {
	/** The stragey that allows us to use accelerate page flipping */
	private BufferStrategy strategy;
	
	/** True if we're waiting for a key press */
	private boolean waitingForKeyPress = true;
	
	/** The size of the game screen */
	protected final int WIDTH = 1900;
    protected final int HEIGHT = 1000;
	
	/** True if the left cursor key is currently pressed */
	private boolean leftPressed = false;
	/** True if the right cursor key is currently pressed */
	private boolean rightPressed = false;
	/** True if the up cursor key is currently pressed */
	private boolean upPressed = false;
	/** True if the down cursor key is currently pressed */
	private boolean downPressed = false;
	/** True if the firing key is currently pressed */
	private boolean firePressed = false;
	/** The location where the alien is spawned */
	private int[] coords = new int[2];
	/** True if pause is pressed */
	private boolean pausePressed = false;
	private boolean gameRunning = true;
	/** The list of all the entities that exist in our game */
	protected ArrayList<Entity> entities = new ArrayList<Entity>();
	/** The list of entities that need to be removed from the game this loop */
	protected ArrayList<Entity> removeEntities = new ArrayList<Entity>();
	/** The entity representing the player */
	private Entity ship;
	/** The time at which last fired a shot */
	private long lastFire = 0;
	/** The number of aliens left on the screen */
	private int alienCount;
	/** The message to display which waiting for a key press */
	private String message = "";
	/** True if game logic needs to be applied this loop */
	private boolean logicRequiredThisLoop = false;
	/** mouse coords */
	private int mouseX;
    private int mouseY;
	/** The current wave */
	private int wave = 1;
	private int highestWave = 1;
	private int health = 3;
	private double damage = 25;
	private double xSpeed = 100;
	private double ySpeed = 100;
	private long firingInterval = 500;
	private int piercing = 0;
	private int bulletSpeed = 500;
	private int bulletNum = 1;
	private double aimAngle = 0;
	Image heart;
	Image dmg;
	Image spd;
	Image hp;
	Image more;
	Image pierce;
	Image bullet;
	Image rate;
	Image bg;
	Image startScreen;
	Image deathScreen;
	Image gun;
	Toolkit tk = Toolkit.getDefaultToolkit();
	URL url;
	private boolean titleScreen = true;
    private boolean dieScreen = true;
	private boolean isUpgrade = false;
	/**
	 * Holds the three card ids on offer, each 1 to 7, used directly as indexes into upgradeCards.
	 */
	private int[] upgrade = new int[3];
	/**
	 * Index 0 is unused because card ids start at 1.
	 */
	private String[] upgradeCards = { 
        "", //padding 
        "sprites/health.png", 
        "sprites/bullet.png", 
        "sprites/spd.png", 
        "sprites/dmg.png",
	    "sprites/rate.png",
	    "sprites/pierce.png",
		"sprites/more.png"
	};
	/**
	 * Filled by displayUpgrades while cards are shown; entries stay null until the first draw,
	 * which the click handler checks for.
	 */
	private Rectangle[] cardHitbox = new Rectangle[3];

	
	/**
	 * Create the game window, load the images and start the game loop
	 */
	public Game() {	
		JFrame container = new JFrame("Cactus Hunt");
		
		JPanel panel = (JPanel) container.getContentPane();
		panel.setPreferredSize(new Dimension(WIDTH, HEIGHT));
		// With no layout manager the canvas keeps the absolute bounds set below.
		panel.setLayout(null);
			

		
		
		setBounds(0,0,WIDTH,HEIGHT);
		panel.add(this);
		

		// All drawing is done by the game loop through the buffer strategy, so system repaints are
		// ignored.
		setIgnoreRepaint(true);
		
		container.pack();
		container.setResizable(false);
		container.setVisible(true);
		
		container.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		
		addKeyListener(new KeyInputHandler());
		addMouseListener(new MouseInputHandler());
		// A second handler instance is used for motion; both write the shared mouse fields.
		addMouseMotionListener(new MouseInputHandler());
		
		

		
		url =Game.class.getResource("sprites/ship1.png");
		heart=tk.getImage(url);

		url =Game.class.getResource("sprites/dmg.png");
		dmg=tk.getImage(url);
		
		url =Game.class.getResource("sprites/spd.png");
		spd=tk.getImage(url);
		
		url =Game.class.getResource("sprites/health.png");
		hp=tk.getImage(url);
		
		url =Game.class.getResource("sprites/more.png");
		more=tk.getImage(url);
		
		url =Game.class.getResource("sprites/pierce.png");
		pierce=tk.getImage(url);
		
		url =Game.class.getResource("sprites/bullet.png");
		bullet=tk.getImage(url);
		
		url =Game.class.getResource("sprites/rate.png");
		rate=tk.getImage(url);
		
		url =Game.class.getResource("sprites/bg.png");
		bg=tk.getImage(url);
		
		url =Game.class.getResource("sprites/titleScreen.png");
		startScreen=tk.getImage(url);

		url =Game.class.getResource("sprites/deathScreen.png");
		deathScreen=tk.getImage(url);
		
		url =Game.class.getResource("sprites/gun.png");
		gun=tk.getImage(url);
		
		requestFocus();

		// A buffer strategy can only be created once the canvas is displayable, so this must come
		// after pack and setVisible.
		createBufferStrategy(2);
		strategy = getBufferStrategy();
		
		initEntities();
		spawnAliens();
		// The loop runs until gameRunning is false, so the constructor does not return while the
		// game is playing.
		gameLoop();
	}
	
	private void initEntities() {
		ship = new ShipEntity(this,"sprites/ship1.png",933,510, 3);
		entities.add(ship);
	}
	
	
	/**
	 * Spwaning Aliens
	 */
	private void spawnAliens() {

		alienCount = 0;
		// Wave n spawns 3n+10 basic aliens, 13 on wave 1 and 16 on wave 2, plus n-1 tougher ones
		// below, none on wave 1 and two on wave 3.
		for (int i=0; i < (wave*3)+10; i++) {

			shuffleCoords();
			//100hp, 1dmg			
			Entity alien = new AlienEntity(this,"sprites/alien.png",coords[0],coords[1],100,1,70);
			entities.add(alien);
			alienCount++;
		}	
		for (int i=1; i <wave; i++) {

			shuffleCoords();
			//400hp
			Entity alien = new AlienEntity(this,"sprites/alien1.png",coords[0],coords[1],400,1,63);
			entities.add(alien);
			alienCount++;
		}
	}


	/** Request that entity logic is run on the next loop */
	public void updateLogic() {
		logicRequiredThisLoop = true;	
	}
	
	/**
     * Update player's gun rotation to follow mouse cursor
     */
    public void updateGunPosition(Graphics2D g) {
        // Ship centre offsets; tryToFire uses 9.5 and 19.
        double shipCenterX = ship.getX() + 9.5 ; // adjust to ship center
        double shipCenterY = ship.getY() + 17.5; // adjust to ship center

        double dx = mouseX - shipCenterX;
        double dy = mouseY - shipCenterY;

        // Screen y grows downward, so a positive angle turns clockwise. aimAngle is only refreshed
        // while the gun is drawn, and tryToFire reads it.
        aimAngle = Math.atan2(dy, dx);

        // Gun position (let's put it slightly ahead of ship center)
        int radius = 30; // how far from center the gun is placed
        double gunX = shipCenterX + Math.cos(aimAngle) * radius;
        double gunY = shipCenterY + Math.sin(aimAngle) * radius;

        // Draw gun rotated toward mouse
        AffineTransform old = g.getTransform();
        g.translate(gunX, gunY);
        g.rotate(aimAngle);
        g.drawImage(gun, -gun.getWidth(null) / 2, -gun.getHeight(null) / 2, null);
        // Restores the transform so later drawing is not rotated.
        g.setTransform(old);
    }
	
	/**
	 * Remove an entity from the game. The entity removed will
	 * no longer move or be drawn.
	 * 
	 * @param entity The entity that should be removed
	 */
	public void removeEntity(Entity entity) {
		// Removal is deferred until after the collision pass, because the list is being iterated
		// when this is called.
		removeEntities.add(entity);
	}
	
	/**
	 * Notification that the player has died. 
	 */
	public void notifyDeath() {
		// Player stats and the wave are reset, so the next game starts at wave 1; highestWave is
		// kept.
		dieScreen = true;
		wave = 1;
		health = 3;
		damage = 25;
		xSpeed = 100;
		ySpeed = 100;
		firingInterval = 500;
		piercing = 0;
		bulletSpeed = 500;
		bulletNum = 1;
		
		waitingForKeyPress = true;
	}
	
	/**
	 * Notification that the player has killed all valiens and is
	 * ready for more valien fun!!!!!
	 */
	public void notifyNextWave() {
		wave++;
		if (highestWave < wave) {
			highestWave = wave;
		}
		// upgrade sets isUpgrade, which freezes all movement, so the new wave waits until a card
		// is clicked.
		upgrade();
		spawnAliens();
	}
		
	/**
	 * Notification that an alien has been killed
	 */
	public void notifyAlienKilled() {
		alienCount--;
		// The wave only advances when the count reaches exactly zero; the count includes both
		// alien kinds.
		if (alienCount == 0) {
			notifyNextWave();
			// Set after the wave increment, so it names the new wave.
			message = "Wave: " + wave;

		}
	}

	public void upgrade() {
		isUpgrade = true;
		for (int i = 0; i < 3; i++) {
			upgrade[i] = (int)(Math.random()*7)+1;
		}
		// make sure no duplicates
		while (true) {
			if (upgrade[0] == upgrade[1] || upgrade[0] == upgrade[2]) {
				upgrade[0] = (int)(Math.random()*7)+1;
				continue;
			} else if (upgrade[1] == upgrade[0] || upgrade[1] == upgrade[2]) {
				upgrade[1] = (int)(Math.random()*7)+1;
				continue;
			}
			else if (upgrade[0] == 1 || upgrade[1] == 1 || upgrade[2] == 1) {
                  break; // if health already present, stop
			} else {	
			 	// force at least one health card randomly
				upgrade[(int)(Math.random()*3)] = 1;
		    }
			break;
		}
	}

	public void displayUpgrades(Graphics2D g) {
		int cardWidth = 400;
    	int cardHeight = 600;
    	int spacing = 100;
    	// With the sizes above, startX is (1900 - 1400) / 2 = 250 and y is 500 - 300 = 200, so
    	// cards sit at x 250, 750 and 1250.
    	int startX = (WIDTH - (3 * cardWidth + 2 * spacing)) / 2;
    	int y = HEIGHT / 2 - cardHeight / 2;

    	for (int i = 0; i < 3; i++) {
        	Image img = tk.getImage(Game.class.getResource(upgradeCards[upgrade[i]]));
        	int x = startX + i * (cardWidth + spacing);

        	// Draw the image
        	g.drawImage(img, x, y, cardWidth, cardHeight, null);

        	// Store clickable rectangle for mouse input
        	cardHitbox[i] = new Rectangle(x, y, cardWidth, cardHeight);
    }
	}        

	private void addUpgrades(int n) {
        switch(n) {
			case 1:
				health += 1;
				break;
			case 2:
				bulletSpeed += 100;
				break;
			case 3:
				xSpeed += 50;
				ySpeed += 50;
				break;
			case 4:
				damage += 10;
				break;
			case 5:
				// The interval drops by 50 ms per pick down to a floor of 100 ms; from 500 it
				// takes eight picks.
				firingInterval = Math.max(100, firingInterval - 50);
				break;
			case 6:
				piercing++;
				break;
			case 7:
				bulletNum++;
				break;
		}
	}

	/**
	 * Try to fire a shot
	 */
	public void tryToFire() {
		// check that we have waiting long enough to fire
		if (System.currentTimeMillis() - lastFire < firingInterval) {
			return;
		}

		

	    // Spread angle between bullets
	    double spreadAngle = 0.15; // about 8 degrees

	    // Get ship center
	    double shipCenterX = ship.getX() + 9.5;
	    double shipCenterY = ship.getY() + 19;

	    for (int i = 0; i < bulletNum; i++) {
        	// Centres the spread on the aim; 2 bullets get offsets -0.5 and 0.5, and 3 bullets get
        	// -1, 0 and 1, times 0.15 rad.
        	double offset = i - (bulletNum - 1) / 2.0; // -1, 0, 1 for 3 bullets
        	double newAngle = aimAngle + offset * spreadAngle;

			// Gun barrel offset from ship center
        	double muzzleOffset = 30; // distance from center to tip of gun
			// The target lies 1000 units out along the aim, so measuring it from the ship's corner
			// instead of its centre shifts the direction only slightly.
			double targetX = ship.getX() + Math.cos(newAngle) * 1000; // large distance along the aim
        	double targetY = ship.getY() + Math.sin(newAngle) * 1000;


        	// Muzzle position in world coordinates
        	double muzzleX = shipCenterX + Math.cos(newAngle) * muzzleOffset;
        	double muzzleY = shipCenterY + Math.sin(newAngle) * muzzleOffset;

        	// Record last fire time
        	lastFire = System.currentTimeMillis();

			ShotEntity shot = new ShotEntity(this, "sprites/shot.png", 
			muzzleX, muzzleY, 
			damage, 
			targetX, targetY, // point along the aim as target
			piercing, bulletSpeed, bulletNum);

        	// Add to entities list
        	entities.add(shot);
    	}
		
	}
	



	private long lastDmg = 0;
	private long dmgInterval = 2000; //in milliseconds 
	public void tryToDamage() {
		// At most one hit is taken every 2000 ms, however many aliens touch the ship.
		if (System.currentTimeMillis() - lastDmg < dmgInterval) {
			return;
		} else {
			lastDmg = System.currentTimeMillis();
			health-=1;
			if (health == 0) {
				notifyDeath();
			} else {
				// Knocks the ship back by 0.3 of its velocity; at speed 100 that is 30 px.
				ship.x -= (0.3 * ship.dx);
				ship.y -= (0.3 * ship.dy);
				}

		} 
	}

	public Entity getShip() { 
		return ship;
	} 
	
       
	/** Pick a random spawn location just outside one of the four screen edges */
public void shuffleCoords() {
	// edge is 1 to 4, one per side. Edge 1 puts x at about 1930 to 2400 and edge 2 at about -500 to
	// -30, both with y from -100 to 1100. Edges 3 and 4 put y at about 1030 to 1500 and about -500
	// to -30, with x from -100 to 2000.
	int edge = (int) ( (Math.random()* (4)) + 1);
	if (edge==1) {
		coords[0] = (int) ( (Math.random()* (471)) + 1930 );
		coords[1] = (int) ( (Math.random()* (1201)) - 100 );
	} else if (edge==2) {
		coords[0] = (int) ( (Math.random()* (471)) - 500 );
		coords[1] = (int) ( (Math.random()* (1201)) - 100 );
	} else if (edge==3) {
		coords[0] = (int) ( (Math.random()* (2101)) - 100 );
		coords[1] = (int) ( (Math.random()* (471)) + 1030 );
	} else {
		coords[0] = (int) ( (Math.random()* (2101)) - 100 );
		coords[1] = (int) ( (Math.random()* (471)) - 500 );
	}
}

	/** Main game loop for game gameing */
	public void gameLoop() {
		long lastLoopTime = System.currentTimeMillis();

		
		// Each frame holds the entity list's lock, which keyTyped also takes to start a game, so
		// the list is never cleared while a frame goes through it; the wait between frames frees it.
		while (gameRunning) synchronized (entities) { 			


			// delta is in milliseconds, as expected by the entities' move.
			long delta = System.currentTimeMillis() - lastLoopTime;
			lastLoopTime = System.currentTimeMillis();
						
			// get graphics context for the accelerated surface and make it black
			Graphics2D g = (Graphics2D) strategy.getDrawGraphics();
			g.fillRect(0,0,WIDTH,HEIGHT);


			// Entities only move and collide during active play, not on any screen, pause or card
			// choice.
			boolean playing = !waitingForKeyPress && !pausePressed && !isUpgrade && !titleScreen && !dieScreen;
			if (playing) {
				for (int i=0;i<entities.size();i++) {
					Entity entity = entities.get(i);
					entity.move(delta);
				}
			}
			
			if (waitingForKeyPress) {

				g.setColor(Color.white);
				if (titleScreen) {
					//need to have background as well or it'll flash
					g.drawImage(startScreen,0,0,null);
					// title
	            	g.setFont(new Font("Arial", Font.BOLD, 50));
            
            		// instructions
            		g.setFont(new Font("Arial", Font.PLAIN, 24));
					g.drawString("Press any key to start", (WIDTH - g.getFontMetrics().stringWidth("Press any key to start")) / 2, (HEIGHT / 2) + 50);
					g.drawString("Move: W A S D   Shoot: Left Click   Pause: P", (WIDTH - g.getFontMetrics().stringWidth("Move: W A S D   Shoot: Left Mouse   Pause: P")) / 2, (HEIGHT / 2) + 100);
				} else if (dieScreen) {
					g.drawImage(deathScreen,0,0,null);
					g.drawString("Press any key to start", (WIDTH - g.getFontMetrics().stringWidth("Press any key to start")) / 2, (HEIGHT / 2) + 50);
				} else {
					
					g.setFont(new Font("Arial", Font.BOLD, 35));
					g.drawString(message, (WIDTH - g.getFontMetrics().stringWidth(message)) / 2, (HEIGHT / 2) - 50);
					g.setFont(new Font("Arial", Font.PLAIN, 24));
					g.drawString("Press any key", (WIDTH - g.getFontMetrics().stringWidth("Press any key")) / 2, (HEIGHT / 2));
				} 
			} else {
				g.drawImage(bg,0,0, null);
			}


			if (!titleScreen && !dieScreen) {
				for (int i=0;i<entities.size();i++) {
					Entity entity = entities.get(i);
					entity.draw(g);
				}
				g.setColor(Color.white);
				//health -----------------------------------------------------------
				g.drawImage(heart,20,10,null);
				g.drawString("x" + health,60,40);
				g.drawString("Alien Count: " + alienCount, (WIDTH - g.getFontMetrics().stringWidth("Alien Count:")) / 2,20);
				g.drawString("Wave: " + wave, (WIDTH - g.getFontMetrics().stringWidth("Wave: 2")) / 2,40);
			}



			// Each pair is tested once and both sides are notified. Aliens left touching the ship
			// do not hurt it while paused or on the death screen.
			if (playing) {
				for (int i=0;i<entities.size();i++) {
					for (int j=i+1;j<entities.size();j++) {
						Entity me = entities.get(i);
						Entity him = entities.get(j);
						
						if (me.collidesWith(him)) {
							me.collidedWith(him);
							him.collidedWith(me);
						}
					}
				}
			}

			// Deferred removals are applied only after the pass, so indexes do not shift during
			// iteration.
			entities.removeAll(removeEntities);
			removeEntities.clear();


			if (!titleScreen && !dieScreen) {
				updateGunPosition(g);

			}


			if (logicRequiredThisLoop) {
				for (int i=0;i<entities.size();i++) {
					Entity entity = entities.get(i);
					entity.doLogic();
				}
				logicRequiredThisLoop = false;
			}
			
			if (waitingForKeyPress) {
				g.setColor(Color.white);
				g.drawString(message, (WIDTH - g.getFontMetrics().stringWidth(message)) / 2, (HEIGHT / 2) - 50);
			}

			if (pausePressed) {
				g.setColor(Color.white);
				g.drawString("Paused, press \"P\" to continue", (WIDTH - g.getFontMetrics().stringWidth("Paused, press \"P\" to continue")) / 2, (HEIGHT / 2));
			}

			if (isUpgrade) {
				g.setColor(Color.white);
				g.drawString("Pick an upgrade:", (WIDTH - g.getFontMetrics().stringWidth("Pick an upgrade:")) / 2,100);
				displayUpgrades(g);
			}

			g.dispose();
			strategy.show();

			// Movement is cleared every frame and rebuilt from the keys. For 250 ms after a hit,
			// input and firing are skipped, so the knockback is not overridden.
			ship.setHorizontalMovement(0);
			ship.setVerticalMovement(0);
			if(System.currentTimeMillis()-lastDmg>250)
			{
			if (leftPressed && !rightPressed) {
				ship.setHorizontalMovement(-xSpeed);
			} else if (rightPressed && !leftPressed) {
				ship.setHorizontalMovement(xSpeed);
			}	
			if (upPressed && !downPressed) {
				ship.setVerticalMovement(-ySpeed);
			} else if (downPressed && !upPressed) {
				ship.setVerticalMovement(ySpeed);
			}
			

			if (firePressed && playing) {
				tryToFire();
			}
		}

			// The wait keeps the loop from spinning.
			try { entities.wait(10); } catch (Exception e) {};
		}
	}
	
	/**
	 * Start a fresh game, this should clear out any old data and
	 * create a new set.
	 */
	private void startGame() {
		// alienCount is reset by spawnAliens.
		entities.clear();

		initEntities();
		spawnAliens();
		
		leftPressed = false;
		rightPressed = false;
		upPressed = false;
		downPressed = false;
		firePressed = false;
	}
	
	/** A class to handle keyboard input from the user. */
	private class KeyInputHandler extends KeyAdapter {
		/** The number of key presses we've had */
		private int pressCount = 1;
	
		public void keyPressed(KeyEvent e) {
			// While waiting, presses are ignored and keyTyped handles the start.
			if (waitingForKeyPress || dieScreen) {
				return;				
			}
			if (e.getKeyCode() == KeyEvent.VK_P && pausePressed) {
				pausePressed = false;
			} else if (e.getKeyCode() == KeyEvent.VK_P) {
				pausePressed = true;
			}
			// While paused, movement keys are not recorded.
			if (pausePressed) return;

			if (e.getKeyCode() == KeyEvent.VK_A) {
				leftPressed = true;
			}
			if (e.getKeyCode() == KeyEvent.VK_D) {
				rightPressed = true;
			}
			if (e.getKeyCode() == KeyEvent.VK_W) {
				upPressed = true;
			}
			if (e.getKeyCode() == KeyEvent.VK_S) {
				downPressed = true;
			}
		}
		
		public void keyReleased(KeyEvent e) {
			// Only the release of P is ignored during pause, so that it does not end the pause.
			if (waitingForKeyPress || dieScreen || (pausePressed && e.getKeyCode() == KeyEvent.VK_P)) {
				return;
			}

			if (e.getKeyCode() == KeyEvent.VK_P) {
				pausePressed = false;
			}
			if (e.getKeyCode() == KeyEvent.VK_A) {
				leftPressed = false;
			}
			if (e.getKeyCode() == KeyEvent.VK_D) {
				rightPressed = false;
			}
			if (e.getKeyCode() == KeyEvent.VK_W) {
				upPressed = false;
			}
			if (e.getKeyCode() == KeyEvent.VK_S) {
				downPressed = false;
			}
		}
	
		public void keyTyped(KeyEvent e) {
			// Any typed key starts a fresh game from the title, death or wave screen.
			synchronized (entities) {
				if (waitingForKeyPress) {
					waitingForKeyPress = false;
					titleScreen = false;
					dieScreen = false;
					startGame();
				}
			}
			
			if (e.getKeyChar() == 27) { //escape
				System.exit(0);
			} 
			
		}
	}

	private class MouseInputHandler extends MouseAdapter {

    public void mousePressed(MouseEvent e) {
		if (waitingForKeyPress || pausePressed) {
			return;				
		}

        if (e.getButton() == MouseEvent.BUTTON1) { // left click
            firePressed = true;
        }

		if (isUpgrade) {
			for (int i = 0; i < 3; i++) {
				// The click test uses the last position from the motion events, not the position
				// in this event.
				if (cardHitbox[i] != null && cardHitbox[i].contains(mouseX, mouseY)) {
					addUpgrades(upgrade[i]);
					isUpgrade = false;
					return;
				}
			}
		}
    }

    public void mouseReleased(MouseEvent e) {
		if (waitingForKeyPress) {
			return;				
		}

        if (e.getButton() == MouseEvent.BUTTON1) {
            firePressed = false;
        }
    }

    public void mouseMoved(MouseEvent e) {
        mouseX = e.getX();
        mouseY = e.getY();
    }

	    // keep tracking the mouse while a button is held
	public void mouseDragged(MouseEvent e) {
	    mouseX = e.getX();
	    mouseY = e.getY();
	}
}

	
	/**
	 * Main Program
	 * 
	 * @param argv The arguments that are passed into our game
	 */
	public static void main(String argv[]) {
		Game g = new Game();
	}

}
