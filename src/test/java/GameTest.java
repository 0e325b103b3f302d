/*
 * Starts the game through Game.main on its own thread, finds its window among the open frames, and
 * drives its canvas with synthetic key and mouse events handed over on the event thread. Private
 * fields of Game, Entity and AlienEntity are read and set by reflection, both to stage a case and
 * to check the outcome. Each test runs between startGame and stopGame. Most tests call play to
 * begin a wave with every alien sent far away, then bring back the aliens they need. Because the
 * game loop runs on another thread, results are polled with waitFor, which gives up after ten
 * seconds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Plays the game as a user would: each test starts it through Game.main, drives it with key and
 * mouse events dispatched to its canvas, and checks its state. The tests open the game window, so
 * they need a display (Xvfb where there is none).
 */
public class GameTest {
	/** The thread running Game.main, which returns when the game loop ends */
	private Thread loop;
	/** The game window */
	private JFrame frame;
	/** The game under test */
	private Game game;

	@Before
	public void startGame() throws Exception {
		// Game.main only returns when the game loop ends, so it needs its own thread or the test
		// would block here.
		loop = new Thread(() -> Game.main(new String[0]));
		loop.start();
		// The window opens asynchronously, so findFrame is polled until a displayable frame with
		// the game's title exists.
		waitFor("the game window", () -> findFrame() != null);
		frame = findFrame();
		// The canvas is expected to be the first child of the content pane; the cast fails if the
		// layout changes.
		game = (Game) frame.getContentPane().getComponent(0);
		// The constructor spawns the first aliens just before it enters the game loop.
		waitFor("the game loop", () -> game.entities.size() == 14);
	}

	@After
	public void stopGame() throws Exception {
		set("gameRunning", false);
		// The join is bounded so a loop that never ends cannot hang the suite. Disposing on the
		// event thread makes the frame undisplayable, so the next test's findFrame does not pick
		// up this stale window.
		loop.join(10000);
		EventQueue.invokeAndWait(frame::dispose);
	}

	@Test
	public void startOpensTitleScreen() throws Exception {
		assertEquals("Cactus Hunt", frame.getTitle());
		// Later tests rely on this 1900 by 1000 size as the screen bounds, for example the spawn
		// check in typedKeyStartsWaveOne.
		assertEquals(new Dimension(1900, 1000), game.getSize());
		assertTrue((Boolean) get("titleScreen"));
		assertTrue((Boolean) get("waitingForKeyPress"));
	}

	@Test
	public void typedKeyStartsWaveOne() throws Exception {
		type('x');
		assertFalse((Boolean) get("waitingForKeyPress"));
		assertFalse((Boolean) get("titleScreen"));
		Entity ship = game.getShip();
		assertEquals(933, ship.getX());
		assertEquals(510, ship.getY());
		List<Entity> aliens = entities(AlienEntity.class);
		assertEquals(13, aliens.size());
		for (Entity alien : aliens) {
			assertEquals(100, alien.health, 0);
			assertTrue("spawned outside the screen", alien.x < 0 || alien.x > 1900 || alien.y < 0 || alien.y > 1000);
		}
		assertEquals(13, get("alienCount"));
		assertEquals(3, get("health"));
		assertEquals(1, get("wave"));
	}

	@Test
	public void wasdMovesShipWithRunAndIdleFrames() throws Exception {
		play();
		Entity ship = game.getShip();
		int x = ship.getX();
		int y = ship.getY();
		press(KeyEvent.VK_D);
		press(KeyEvent.VK_S);
		waitFor("a diagonal move", () -> ship.getX() > x + 10 && ship.getY() > y + 10);
		// Entity.sprite is private and read by reflection. The frames are compared by identity,
		// which works because SpriteStore hands back the same Sprite object for a given reference.
		waitFor("a run frame", () -> frames("run1", "run2").contains(field(Entity.class, "sprite").get(ship)));
		release(KeyEvent.VK_D);
		release(KeyEvent.VK_S);
		waitFor("an idle frame", () -> frames("ship1", "ship2").contains(field(Entity.class, "sprite").get(ship)));
		press(KeyEvent.VK_A);
		press(KeyEvent.VK_W);
		waitFor("a move back", () -> ship.getX() < x && ship.getY() < y);
	}

	@Test
	public void shipStopsAtScreenEdgesAndBelowHud() throws Exception {
		play();
		Entity ship = game.getShip();
		// Starting near the top left, the ship may go past x 0 and above y 60, but must then hold
		// still while the key stays down.
		ship.x = 10;
		ship.y = 70;
		pushUntil(KeyEvent.VK_A, () -> ship.x < 0);
		pushUntil(KeyEvent.VK_W, () -> ship.y < 60);
		press(KeyEvent.VK_A);
		press(KeyEvent.VK_S);
		// Holding A while moving down must slide the ship along the edge without changing x.
		waitFor("a slide down the left edge", () -> ship.y > 80);
		assertTrue("kept at the edge", ship.x < 0);
		release(KeyEvent.VK_A);
		release(KeyEvent.VK_S);
		ship.x = 1840;
		ship.y = 940;
		pushUntil(KeyEvent.VK_D, () -> ship.x > 1850);
		pushUntil(KeyEvent.VK_S, () -> ship.y > 950);
	}

	@Test
	public void gunTurnsTowardMouse() throws Exception {
		play();
		Entity ship = game.getShip();
		mouse(MouseEvent.MOUSE_MOVED, 300, 200);
		// The expected angle is measured from the ship's position plus these offsets. The 1e-9
		// tolerance means the game must use the same offsets and the same atan2 argument order.
		double aim = Math.atan2(200 - (ship.getY() + 17.5), 300 - (ship.getX() + 9.5));
		waitFor("the gun to turn", () -> Math.abs((Double) get("aimAngle") - aim) < 1e-9);
	}

	@Test
	public void heldButtonFiresSpreadVolleysAtTheFiringInterval() throws Exception {
		play();
		set("bulletNum", 3);
		aimRight();
		mouse(MouseEvent.MOUSE_PRESSED, 1800, 530);
		waitFor("a volley", () -> entities(ShotEntity.class).size() == 3);
		long first = (Long) get("lastFire");
		List<Double> angles = new ArrayList<Double>();
		for (Entity shot : entities(ShotEntity.class)) {
			// Each shot's heading comes from its velocity. After sorting, neighbouring shots must
			// be 0.15 radians apart.
			angles.add(Math.atan2(shot.dy, shot.dx));
		}
		angles.sort(null);
		assertEquals(0.15, angles.get(1) - angles.get(0), 0.01);
		assertEquals(0.15, angles.get(2) - angles.get(1), 0.01);
		waitFor("a second volley", () -> (Long) get("lastFire") != first);
		// 500 ms is the default firing interval restored after death in
		// touchingAlienHurtsKnocksBackAndKills.
		assertTrue((Long) get("lastFire") - first >= 500);
		mouse(MouseEvent.MOUSE_RELEASED, 1800, 530);
		waitFor("the shots to leave the screen", () -> entities(ShotEntity.class).isEmpty());
	}

	@Test
	public void shotHitsEachAlienOncePiercesAndKills() throws Exception {
		play();
		set("piercing", 1);
		List<Entity> aliens = entities(AlienEntity.class);
		// The aliens stand at 150, 210 and 270 pixels. With default damage 25 and piercing 1, the
		// shot hurts the first (100 to 75), kills the second (25 to 0) and is spent before
		// reaching the third.
		Entity first = lineUp(aliens.get(0), 150);
		Entity second = lineUp(aliens.get(1), 210);
		Entity third = lineUp(aliens.get(2), 270);
		second.health = 25;
		fireOnce();
		waitFor("the shot to be spent", () -> entities(ShotEntity.class).isEmpty());
		assertEquals(75, first.health, 0);
		// The aliens start 120 pixels apart. The first is hit and pushed away from the ship toward
		// the third, so the gap drops below 110.
		assertTrue("pushed back", third.x - first.x < 110);
		assertFalse(game.entities.contains(second));
		assertEquals(12, get("alienCount"));
		assertEquals(100, third.health, 0);
	}

	@Test
	public void touchingAlienHurtsKnocksBackAndKills() throws Exception {
		play();
		set("health", 2);
		set("wave", 3);
		set("damage", 45.0);
		set("xSpeed", 150.0);
		set("ySpeed", 150.0);
		set("bulletSpeed", 700);
		set("firingInterval", 100L);
		set("piercing", 2);
		set("bulletNum", 3);
		Entity ship = game.getShip();
		press(KeyEvent.VK_D);
		waitFor("the ship to move", () -> ship.dx > 0);
		int x = ship.getX();
		Entity alien = entities(AlienEntity.class).get(0);
		alien.y = ship.y;
		alien.x = ship.x + 5;
		waitFor("a hit", () -> (Integer) get("health") == 1);
		// The ship starts moving right, yet after the hit it must end more than 20 pixels left of
		// where it was.
		assertTrue("knocked back", ship.getX() < x - 20);
		release(KeyEvent.VK_D);
		long hit = (Long) get("lastDmg");
		waitFor("death", () -> (Boolean) get("dieScreen"));
		// The fatal second hit is expected at least 2000 ms after the first.
		assertTrue((Long) get("lastDmg") - hit >= 2000);
		assertTrue((Boolean) get("waitingForKeyPress"));
		// Death must reset every stat raised above, in this order: health 3, wave 1, damage 25,
		// speeds 100, firing interval 500, piercing 0, bullet speed 500 and one bullet per volley.
		assertEquals(Arrays.asList(3, 1, 25.0, 100.0, 100.0, 500L, 0, 500, 1), Arrays.asList(get("health"), get("wave"), get("damage"),
				get("xSpeed"), get("ySpeed"), get("firingInterval"), get("piercing"), get("bulletSpeed"), get("bulletNum")));
		type('x');
		assertFalse((Boolean) get("dieScreen"));
		assertEquals(13, entities(AlienEntity.class).size());
		assertEquals(13, get("alienCount"));
	}

	@Test
	public void lastKillStartsNextWaveWithUpgradeCards() throws Exception {
		play();
		List<Entity> old = entities(AlienEntity.class);
		set("alienCount", 1);
		// With alienCount forced to 1, this kill is the last of the wave.
		lineUp(old.get(0), 150).health = 25;
		fireOnce();
		waitFor("the next wave of 17 aliens", () -> (Integer) get("wave") == 2 && (Integer) get("alienCount") == 17);
		assertTrue((Boolean) get("isUpgrade"));
		List<Entity> fresh = entities(AlienEntity.class);
		fresh.removeAll(old);
		assertEquals(17, fresh.size());
		assertEquals(1, fresh.stream().filter(alien -> alien.health == 400).count());
		Entity alien = fresh.get(0);
		double ax = alien.x;
		set("firingInterval", 100L);
		// Lets the frame that ended the wave end.
		Thread.sleep(100);
		// A press while the cards show must neither fire nor let the new wave move; the 300 ms
		// wait gives the game time to break either rule.
		mouse(MouseEvent.MOUSE_PRESSED, 100, 900);
		Thread.sleep(300);
		assertEquals("frozen while the cards show", ax, alien.x, 0);
		assertTrue("no shots while the cards show", entities(ShotEntity.class).isEmpty());
		mouse(MouseEvent.MOUSE_RELEASED, 100, 900);
		assertCardsOnOffer();
		// Card 2 must raise bullet speed from the 200 set by fireOnce to 300.
		pickCard(2);
		assertEquals(300, get("bulletSpeed"));
		waitFor("the wave to move", () -> alien.x != ax);
	}

	@Test
	public void twoShotsKillingOneAlienCountOneKill() throws Exception {
		play();
		set("bulletNum", 2);
		lineUp(entities(AlienEntity.class).get(0), 100).health = 25;
		fireOnce();
		waitFor("the shots to be spent", () -> entities(ShotEntity.class).isEmpty());
		// Both shots may strike the same alien, but the count must drop by one only.
		assertEquals(12, get("alienCount"));
	}

	@Test
	public void upgradeCardsApplyTheirEffects() throws Exception {
		play();
		// Each pick builds on the last from the default stats: health 3 to 4, speeds 100 to 150,
		// damage 25 to 35, piercing 0 to 1 and bullets 1 to 2. Card 5, starting from 120, must
		// stop at the 100 ms floor.
		pickCard(1);
		assertEquals(4, get("health"));
		pickCard(3);
		assertEquals(150.0, get("xSpeed"));
		assertEquals(150.0, get("ySpeed"));
		pickCard(4);
		assertEquals(35.0, get("damage"));
		set("firingInterval", 120L);
		pickCard(5);
		assertEquals("firing interval floor", 100L, get("firingInterval"));
		pickCard(6);
		assertEquals(1, get("piercing"));
		pickCard(7);
		assertEquals(2, get("bulletNum"));
	}

	@Test
	public void upgradeOffersThreeDifferentCardsWithHealth() throws Exception {
		// The offer is random, so it is drawn many times to catch a rare duplicate or a missing
		// health card.
		for (int i = 0; i < 300; i++) {
			game.upgrade();
			assertCardsOnOffer();
		}
	}

	@Test
	public void pFreezesAndResumes() throws Exception {
		play();
		set("firingInterval", 100L);
		press(KeyEvent.VK_D);
		aimRight();
		mouse(MouseEvent.MOUSE_PRESSED, 1800, 530);
		waitFor("a shot", () -> !entities(ShotEntity.class).isEmpty());
		press(KeyEvent.VK_P);
		assertTrue((Boolean) get("pausePressed"));
		// Lets the frame under way when P was pressed end.
		Thread.sleep(100);
		int shots = entities(ShotEntity.class).size();
		Entity ship = game.getShip();
		Entity alien = entities(AlienEntity.class).get(0);
		// The alien is put on top of the ship while paused. No collision, no movement and no new
		// shots may follow.
		alien.x = ship.x;
		alien.y = ship.y;
		Thread.sleep(300);
		assertEquals("frozen", ship.x, alien.x, 0);
		assertEquals("no shots while paused", shots, entities(ShotEntity.class).size());
		assertEquals("not hurt while paused", 3, get("health"));
		release(KeyEvent.VK_D);
		mouse(MouseEvent.MOUSE_RELEASED, 1800, 530);
		press(KeyEvent.VK_P);
		assertFalse((Boolean) get("pausePressed"));
		waitFor("a hit after resuming", () -> (Integer) get("health") == 2);
		// Releases sent while paused must still clear the held flags.
		assertFalse("D let go while paused", (Boolean) get("rightPressed"));
		assertFalse("button let go while paused", (Boolean) get("firePressed"));
	}

	/**
	 * Start a game with a typed key and send its aliens far off, so that only those a test
	 * brings back take part.
	 */
	private void play() throws Exception {
		type(' ');
		for (Entity alien : entities(AlienEntity.class)) {
			// At -100000 no alien can reach the ship within a test's run time.
			alien.x = -100000;
		}
	}

	/**
	 * Put an alien in the line of fire, a distance to the right of the ship, chasing it at a
	 * set speed.
	 */
	private Entity lineUp(Entity alien, int distance) throws Exception {
		// A fixed chase speed of 70 keeps the distances in the tests predictable.
		field(AlienEntity.class, "spd").set(alien, 70);
		alien.y = game.getShip().y;
		alien.x = game.getShip().x + distance;
		return alien;
	}

	/**
	 * Aim straight to the right of the ship and wait for the gun to turn there.
	 */
	private void aimRight() throws Exception {
		mouse(MouseEvent.MOUSE_MOVED, 1800, 530);
		waitFor("the aim", () -> Math.abs((Double) get("aimAngle")) < 0.01);
	}

	/**
	 * Fire one volley to the right, of shots slow enough that a slow frame can't carry them past
	 * an alien.
	 */
	private void fireOnce() throws Exception {
		set("bulletSpeed", 200);
		aimRight();
		mouse(MouseEvent.MOUSE_PRESSED, 1800, 530);
		waitFor("a shot", () -> !entities(ShotEntity.class).isEmpty());
		mouse(MouseEvent.MOUSE_RELEASED, 1800, 530);
	}

	/**
	 * Hold a key until the ship passes a limit, then check that it moves no further.
	 */
	private void pushUntil(int key, Condition past) throws Exception {
		// Once the limit is passed, 300 more milliseconds with the key held must leave the
		// position unchanged.
		Entity ship = game.getShip();
		press(key);
		waitFor("the ship to reach the edge", past);
		double x = ship.x;
		double y = ship.y;
		Thread.sleep(300);
		assertEquals("stopped at the edge", x, ship.x, 0);
		assertEquals("stopped at the edge", y, ship.y, 0);
		release(key);
	}

	/**
	 * Offer a card as the first of three and click it.
	 */
	private void pickCard(int card) throws Exception {
		set("upgrade", new int[] {card, card % 7 + 1, (card + 1) % 7 + 1});
		set("isUpgrade", true);
		// The card hitboxes are filled in only once the cards have been drawn, so clicking earlier
		// would miss.
		waitFor("the cards", () -> ((Rectangle[]) get("cardHitbox"))[0] != null);
		// The point 450, 500 is taken to fall inside the first card. The other two cards are card
		// % 7 + 1 and (card + 1) % 7 + 1, which always differ from the first. For example, card 7
		// comes with 1 and 2.
		mouse(MouseEvent.MOUSE_MOVED, 450, 500);
		mouse(MouseEvent.MOUSE_PRESSED, 450, 500);
		mouse(MouseEvent.MOUSE_RELEASED, 450, 500);
		assertFalse((Boolean) get("isUpgrade"));
	}

	private void assertCardsOnOffer() throws Exception {
		// The array is cloned so sorting does not reorder the game's own offer.
		int[] cards = ((int[]) get("upgrade")).clone();
		Arrays.sort(cards);
		// After sorting, a first value of 1 means the health card is present, the strict increases
		// mean the cards differ, and the last must not exceed 7.
		assertTrue(Arrays.toString(cards), cards[0] == 1 && cards[0] < cards[1] && cards[1] < cards[2] && cards[2] <= 7);
	}

	/**
	 * @return The ship's animation frames of those names
	 */
	private static List<Sprite> frames(String... names) {
		List<Sprite> sprites = new ArrayList<Sprite>();
		for (String name : names) {
			// The reference is built in the same form the store is keyed by, so the cached
			// instances come back.
			sprites.add(SpriteStore.get().getSprite("sprites/" + name + ".png"));
		}
		return sprites;
	}

	/** A condition that a test waits for */
	private interface Condition {
		boolean holds() throws Exception;
	}

	/**
	 * Wait until the condition holds, failing after ten seconds.
	 */
	private static void waitFor(String what, Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.holds()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			// Polls every 10 ms until the deadline.
			Thread.sleep(10);
		}
	}

	/**
	 * @return The game window that is open, or null
	 */
	private static JFrame findFrame() {
		for (Frame f : Frame.getFrames()) {
			// Frame.getFrames also returns disposed frames, so only displayable ones count.
			if (f.isDisplayable() && "Cactus Hunt".equals(f.getTitle())) {
				return (JFrame) f;
			}
		}
		return null;
	}

	private Object get(String name) throws Exception {
		// Fields are looked up by name, so renaming a field in Game fails here at run time.
		return field(Game.class, name).get(game);
	}

	private void set(String name, Object value) throws Exception {
		// Field.set unboxes the value into the field's primitive type and rejects a
		// narrower-to-wider mismatch the other way. That is why the tests pass 45.0 for doubles
		// and 100L for longs.
		field(Game.class, name).set(game, value);
	}

	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/**
	 * @return The game's entities of one kind, as they stand now
	 */
	private List<Entity> entities(Class<?> type) {
		List<Entity> found = new ArrayList<Entity>();
		// The list is copied to an array first, so this loop never iterates the live list while
		// the game thread changes it.
		for (Object entity : game.entities.toArray()) {
			if (type.isInstance(entity)) {
				found.add((Entity) entity);
			}
		}
		return found;
	}

	/**
	 * Hand an event to the game canvas on the event thread, as AWT does.
	 */
	private void dispatch(AWTEvent event) throws Exception {
		// invokeAndWait returns only after the handler has run, so the state checked right after a
		// key or mouse event already reflects it.
		EventQueue.invokeAndWait(() -> game.dispatchEvent(event));
	}

	private void type(char c) throws Exception {
		// KeyEvent requires VK_UNDEFINED as the key code of a KEY_TYPED event.
		dispatch(new KeyEvent(game, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
	}

	private void press(int key) throws Exception {
		dispatch(new KeyEvent(game, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	private void release(int key) throws Exception {
		dispatch(new KeyEvent(game, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	private void mouse(int id, int x, int y) throws Exception {
		// Moves carry no button, while presses and releases use the first button with a click
		// count of 1.
		int button = id == MouseEvent.MOUSE_MOVED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1;
		dispatch(new MouseEvent(game, id, System.currentTimeMillis(), 0, x, y, 1, false, button));
	}
}
