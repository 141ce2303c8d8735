/*
 * Grid callback that plays the game-over sound when a level ends and the hit sound when bubbles
 * are cleared.
 */
package gruv.game.bubbles_lim;

class MenuListener implements GridListener {
	final MainMenuScreen owner;

	MenuListener(MainMenuScreen _owner) {
		owner = _owner;
	}

	@Override
	public void onLevelEnd() {
		Assets.playSound(Assets.gameOverSound);
	}

	@Override
	public void onBubblesCleared() {
		Assets.playSound(Assets.hitSound);
	}
}
