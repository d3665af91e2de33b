/*
 * Builds the game's custom node types, prepares each scene when it opens, and routes every button
 * action. createNode turns a type name into the matching game node. onSceneInit and
 * onSceneInitWithArgs set up a scene by its numeric id: tab states, coin labels, slide-in tweens,
 * cloned list items and the daily-reward label. onAction first handles actions shared by all
 * scenes, then actions that belong to the current scene. Static gun tables are filled once by
 * loadGunData. The paused flag and pendingItemType carry state between calls, and the daily-reward
 * fields in GameData are updated by updateDailyLevel and displayed by updateRewardLabel.
 */
package com.dorrotec.DeathSniper.control;

import android.text.format.Time;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorrotec.DeathSniper.GameApp;
import com.dorrotec.DeathSniper.game.Achievement;
import com.dorrotec.DeathSniper.game.AchievementItem;
import com.dorrotec.DeathSniper.game.AirItem;
import com.dorrotec.DeathSniper.game.BloodBar;
import com.dorrotec.DeathSniper.game.CoinItem;
import com.dorrotec.DeathSniper.game.GameData;
import com.dorrotec.DeathSniper.game.GameScreen;
import com.dorrotec.DeathSniper.game.GunItem;
import com.dorrotec.DeathSniper.game.GunShop;
import com.dorrotec.DeathSniper.game.LevelItem;
import com.dorrotec.DeathSniper.game.MedkitItem;
import com.dorrotec.DeathSniper.game.ProgressBar;
import com.dorrotec.DeathSniper.game.RankItem;
import com.dorrotec.DeathSniper.game.SceneItem;
import com.dorrotec.DeathSniper.game.SelectLevel;
import com.dorrotec.DeathSniper.game.Upgrades;
import com.dorrotec.DeathSniper.game.UpgradesItem;
import com.game.sdk.core.api.Facade;
import com.game.sdk.core.api.ad.IAd;
import com.game.sdk.core.api.timer.TimerManager;
import com.hlge.lib.Config;
import com.hlge.lib.HlgeActivity;
import com.hlge.lib.ScreenInfo;
import com.hlge.lib.node.AnimView;
import com.hlge.lib.node.LabelView;
import com.hlge.lib.node.Node;
import com.hlge.lib.node.SceneHandler;
import com.hlge.lib.scene.SceneManager;
import com.hlge.lib.tween.MoveTween;
import com.hlge.lib.tween.ScaleTween;
import com.hlge.lib.util.DataStore;
import com.hlge.lib.util.ResourceLoader;
import com.hlge.lib.util.SoundManager;

import java.util.Calendar;
import java.util.HashMap;

public class SceneController extends SceneHandler {

	/**
	 * Gun tables are keyed by gun index 0..gunCount-1 and stay null until loadGunData runs. A null
	 * gunAnimNames also tells the main menu (case 13) that gun data has not been loaded yet.
	 */
	public static HashMap<Integer, String>		gunAnimNames		= null;
	public static HashMap<Integer, Short>		gunIconActions		= null;
	public static HashMap<Integer, Integer>		gunUnlockCoins		= null;
	public static HashMap<Integer, JSONObject>	gunBasicProps		= null;
	public static HashMap<Integer, JSONArray>	gunParts			= null;
	public static int							gunCount			= 0;

	/**
	 * Set true when scene 8 opens, and false again by the resume, replay and quit actions.
	 */
	public static boolean		paused				= false;

	/**
	 * Source scene id passed to scene 17 in args[1] (10, 14, 2, 20 or 22). Action 61 reads it to
	 * decide what the confirmed payment buys. The initial 0 matches none of those branches.
	 */
	private int					pendingItemType		= 0;

	/**
	 * Set by action 48 when a level is started. The help scene's action 49 uses it, together with
	 * showHelpFirst, to decide whether to continue to the game map or return to the main menu.
	 */
	private boolean				openedFromMap		= false;

	/**
	 * Resuming calls resumeAll, then stops and starts TimerManager. Pausing only pauses sounds and
	 * leaves the timer alone. This method never touches GameApp.currentGame, so callers set its
	 * running state separately.
	 */
	public static void setGameRunning(final boolean running) {
		if (running) {
			SoundManager.resumeAll();
			TimerManager.stop();
			TimerManager.start();
		}
		else {
			SoundManager.pauseAll();
		}
	}

	/** 缩放闪动效果 */
	public static void pulseNode(Node node) {
		// A null argument falls back to the inherited touchedNode. Nothing happens when the chosen
		// node has no view.
		if (node == null) {
			if (touchedNode == null || touchedNode.view == null) {
				return;
			}
			node = touchedNode;
		}
		else {
			if (node.view == null)
				return;
		}
		// Setting the pivot to the node's centre makes the scale to 0.8 shrink the node in place.
		// PulseAnimListener then receives the node when the tween ends.
		node.setPivot(node.width / 2, node.height / 2);
		ScaleTween.to(node, 0.8f, 0.8f).setListener(new PulseAnimListener(node));
	}

	/** 更新声音按钮 */
	private static void updateSoundIcons(final Node node) {
		// 音效
		AnimView soundView = (AnimView)node.getChild("sound").view;
		// Attribute 4 is set to 0 while sound is on and to 1 while it is off. Actions 36 and 37
		// use the same mapping.
		soundView.setAttribute((byte)4, new short[] {
				(short)(SoundManager.soundOn ? 0 : 1)
		});

		// 音乐
		AnimView musicView = (AnimView)node.getChild("music").view;
		musicView.setAttribute((byte)4, new short[] {
				(short)(SoundManager.musicOn ? 0 : 1)
		});
	}

	/**
	 * Runs only once, guarded by gunAnimNames. It parses gun.txt as a JSON array and stores each
	 * element's fields under its array index. It then counts coin-unlocked parts per gun for
	 * AchievementItem and calls GameData.init, which therefore also happens only on the first
	 * load.
	 */
	private static void loadGunData() {
		if (gunAnimNames != null) {
			return;
		}
		gunAnimNames = new HashMap<Integer, String>();
		gunIconActions = new HashMap<Integer, Short>();
		gunUnlockCoins = new HashMap<Integer, Integer>();
		gunBasicProps = new HashMap<Integer, JSONObject>();
		gunParts = new HashMap<Integer, JSONArray>();

		String gunStr = ResourceLoader.readText("gun.txt");

		JSONArray gunArray = JSONArray.parseArray(gunStr);
		gunCount = gunArray.size();
		for (int i = 0; i < gunCount; i++) {
			JSONObject gun = gunArray.getJSONObject(i);
			gunAnimNames.put(i, gun.get("animName").toString());
			gunIconActions.put(i, (short)gun.getIntValue("iconAction"));
			// unlockCoin is read as text and parsed, so a non-integer value throws
			// NumberFormatException, and nothing here catches it.
			gunUnlockCoins.put(i, Integer.parseInt(gun.get("unlockCoin").toString()));
			gunBasicProps.put(i, gun.getJSONObject("basicProp"));
			gunParts.put(i, gun.getJSONArray("parts"));
		}

		// 统计每把枪需要金币解锁的配件数
		final int[] upgradePartCount = new int[gunCount];
		for (int i = 0; i < gunCount; i++) {
			JSONArray parts = gunParts.get(i);
			// Part j is read under key Upgrades.partKeys[j], so partKeys needs at least as many
			// entries as any gun has parts. For example, if part 0 holds three items and two have
			// unlockCoin above 0, that part adds 2 to the gun's count. fastjson's getIntValue
			// gives 0 for a missing key, so such items are not counted.
			for (int j = parts.size() - 1; j >= 0; j--) {
				JSONArray items = parts.getJSONObject(j).getJSONArray(Upgrades.partKeys[j]);
				if (items.size() > 0) {
					for (int k = items.size() - 1; k >= 0; k--) {
						if(items.getJSONObject(k).getIntValue("unlockCoin") > 0){
							upgradePartCount[i]++;
						}
					}
				}
			}
		}
		AchievementItem.setUpgradePartCounts(upgradePartCount);
		GameData.init();
	}

	/**
	 * The label shows dailyLevel + 1, so internal level 0 is displayed as 1. The label is hidden
	 * whenever no reward is waiting.
	 */
	private static void updateRewardLabel(Node node) {
		if (GameData.hasReward) {
			node.getChild("levelNum").setVisible(true);
			node.getChild("levelNum").setParams((byte)1, new Object[] {
					GameData.dailyLevel + 1
			});
			Log.w("initBox", "hasReward, true");
		}
		else {
			node.getChild("levelNum").setVisible(false);
			Log.w("initBox", "hasReward, false");
		}
	}

	/** 每日关卡检测 */
	private static void updateDailyLevel() {
		// A new day is detected by comparing day-of-year with GameData.lastYearDay. It resets the
		// timer to now, sets level 0 and makes a reward available at once.
		Time t = new Time();
		t.setToNow();
		final int day = t.yearDay;

		final long nowMils = Calendar.getInstance().getTimeInMillis();

		if (day != GameData.lastYearDay) {// 不同日
			GameData.setLastYearDay(day);
			GameData.setDailyStartTime(nowMils);
			GameData.hasReward = true;
			GameData.dailyLevel = 0;
			GameData.saveDaily(false);
		}
		else {
			// Integer division truncates to whole minutes. For example, 599,999 ms gives 9.
			final long elapsedMinutes = (nowMils - GameData.dailyStartTime) / 1000 / 60;// 分钟
			int dailyLevel = GameData.dailyLevel;
			// This wrap keeps dailyLevel + 1 inside dailyRewardMinutes for the next check. If the
			// table were {0, 10, 30} and no reward were pending at level 2, the level would return
			// to 0 with a reward ready.
			if (dailyLevel >= GameData.dailyRewardMinutes.length - 1 && !GameData.hasReward) {
				GameData.hasReward = true;
				dailyLevel = 0;
			}
			if (!GameData.hasReward) {
				// The wait between levels is the difference between neighbouring table entries.
				// With {0, 10, 30}, level 0 needs 10 minutes to reach level 1, and level 1 needs
				// 20 more minutes to reach level 2.
				if (elapsedMinutes >= GameData.dailyRewardMinutes[dailyLevel + 1] - GameData.dailyRewardMinutes[dailyLevel]) {
					dailyLevel += 1;
					GameData.hasReward = true;
				}
			}
			GameData.dailyLevel = dailyLevel;
			GameData.saveDaily(false);
		}
		// Saves the store after saveDaily on both branches, so the daily state is written every
		// time this method runs.
		DataStore.save();
	}

	@Override
	public final Node createNode(final Node parent, final String type) {
		try {
			if (type.equals("AchievementItem")) {
				return new AchievementItem(parent);
			}
			else if (type.equals("GameMap")) {
				return GameApp.getGameMap();
			}
			else if (type.equals("GunItem")) {
				return new GunItem(parent);
			}
			else if (type.equals("SceneItem")) {
				return new SceneItem(parent);
			}
			else if (type.equals("UpgradesItem")) {
				return new UpgradesItem(parent);
			}
			else if (type.equals("MedkitItem")) {
				return new MedkitItem(parent);
			}
			else if (type.equals("AirItem")) {
				return new AirItem(parent);
			}
			else if (type.equals("CoinItem")) {
				return new CoinItem(parent);
			}
			else if (type.equals("BloodBar")) {
				return new BloodBar(parent);
			}
			else if (type.equals("ProgressBar")) {
				return new ProgressBar(parent);
			}
			else if (type.equals("RankItem")) {
				return new RankItem(parent);
			}
			else if (type.equals("GunShop")) {
				return new GunShop(parent);
			}
			else if (type.equals("SelectLevel")) {
				return new SelectLevel(parent);
			}
			else if (type.equals("LevelItem")) {
				return new LevelItem(parent);
			}
			else if (type.equals("Upgrades")) {
				return new Upgrades(parent);
			}
			else if (type.equals("Achievement")) {
				return new Achievement(parent);
			}
		}
		catch (final Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	@Override
	public final void onSceneInit(Node node) {
		switch (node.id) {
			case 2:
			{
				// Scene 2 is the airstrike shop, which action 20 opens under "airstrikeshop". The
				// buyCoin node starts fully transparent through both its node alpha and its view
				// opacity.
				HlgeActivity.instance.showBannerAd(IAd.AD_POS.MIDDLE_BOTTOM);
				Log.w("Banner", "HlgeActivity.huale.showBannerAd(IAd.AD_POS.MIDDLE_BOTTOM);");
				final Node buyCoin = node.getChild("buyCoin");
				buyCoin.setAlpha(0);
				((AnimView)buyCoin.view).setOpacity(0);
				// 切换标签状态
				((AnimView)node.getChild("medkit").view).setAttribute((byte)4, new short[] {
						0
				});
				((AnimView)node.getChild("airstrike").view).setAttribute((byte)4, new short[] {
						1
				});
				((AnimView)node.getChild("detail").view).setAttribute((byte)4, new short[] {
						1
				});

				// 更新金币数
				((LabelView)node.getChild("coinNum").view).setText(String.valueOf(GameData.getCoins()));

				// The template position is recorded before the template is removed. Three copies
				// indexed 0 to 2 then take its place.
				final AirItem item = (AirItem)node.getChild("airItem");
				AirItem.setTemplatePosition(item.x, item.y);
				node.removeChild(item);
				for (int i = 0; i < 3; i++) {
					final AirItem airItem = new AirItem(node);
					airItem.copyFrom(item);
					airItem.setIndex(i);
					node.addChild(airItem);
				}

				updateDailyLevel(); // 每日关卡
				updateRewardLabel(node);
				break;
			}
			case 3:
			{
				// Set up like scene 2, but with the coin tab selected, CoinItem copies, and no
				// daily-reward update.
				HlgeActivity.instance.showBannerAd(IAd.AD_POS.MIDDLE_BOTTOM);
				Log.w("Banner", "HlgeActivity.huale.showBannerAd(IAd.AD_POS.MIDDLE_BOTTOM);");

				final Node buyCoin = node.getChild("buyCoin");
				buyCoin.setAlpha(0);
				((AnimView)buyCoin.view).setOpacity(0);
				// 切换标签状态
				((AnimView)node.getChild("medkit").view).setAttribute((byte)4, new short[] {
						0
				});
				((AnimView)node.getChild("airstrike").view).setAttribute((byte)4, new short[] {
						0
				});
				((AnimView)node.getChild("coin").view).setAttribute((byte)4, new short[] {
						1
				});
				((AnimView)node.getChild("detail").view).setAttribute((byte)4, new short[] {
						2
				});

				((LabelView)node.getChild("coinNum").view).setText(String.valueOf(GameData.getCoins()));

				final CoinItem item = (CoinItem)node.getChild("coinItem");
				CoinItem.setTemplatePosition(item.x, item.y);
				node.removeChild(item);
				// 3个项目
				for (int i = 0; i < 3; i++) {
					final CoinItem coinItem = new CoinItem(node);
					coinItem.copyFrom(item);
					coinItem.setIndex(i);
					node.addChild(coinItem);
				}
				break;
			}
			case 4:
			{
				updateDailyLevel(); // 每日关卡
				updateRewardLabel(node);

				// The node starts one full height above its layout position and moves back down
				// over 1.5 s.
				final float h = node.height;
				node.y -= h;
				MoveTween.to(node, node.x, node.y + h, 1.5f);
				break;
			}
			case 7:
			{
				// 每日关卡
				updateDailyLevel();
				updateRewardLabel(node);
				break;
			}
			case 8:
			{
				// Sounds are paused and the current game stops running. GameApp.currentGame must
				// therefore be non-null whenever this scene opens.
				setGameRunning(false);
				paused = true;

				GameApp.currentGame.setRunning(false);

				updateSoundIcons(node);

				// 执行动画
				final Node resume = node.getChild("resume");
				final Node replay = node.getChild("replay");
				final Node quit = node.getChild("quit");
				final Node sound = node.getChild("sound");
				final Node music = node.getChild("music");
				// 移到屏幕上方
				final float offsetY = Config.CONF_SCREEN_HEIGHT;
				resume.y -= offsetY;
				replay.y -= offsetY;
				quit.y -= offsetY;
				sound.y -= offsetY;
				music.y -= offsetY;
				// 动画
				MoveTween.to(resume, resume.x, resume.y + offsetY, 1.0f);
				MoveTween.to(replay, replay.x, replay.y + offsetY, 1.5f);
				MoveTween.to(quit, quit.x, quit.y + offsetY, 2.0f);
				MoveTween.to(sound, sound.x, sound.y + offsetY, 2.5f);
				MoveTween.to(music, music.x, music.y + offsetY, 2.5f);
				// 每日关卡
				updateDailyLevel();
				updateRewardLabel(node);

				// PauseTimerListener is registered with TimerManager right after the restart done
				// by setGameRunning calls elsewhere. This scene itself does not restart the timer.
				TimerManager.addEventListener(new PauseTimerListener(this), 600, (byte)1, 0, null);
				break;
			}
			case 9:
				updateDailyLevel(); // 每日关卡
				updateRewardLabel(node);
				break;

			case 11:
				// The help scene always opens on its first label. Action 50 switches to the
				// second.
				node.getChild("helpLabel1").setVisible(true);
				node.getChild("helpLabel2").setVisible(false);
				break;
			case 13:
			{
				Facade.Instance().showAd(IAd.AD_MODE.BANNER, IAd.AD_POS.MIDDLE_TOP);
				Log.w("Banner", "HualeFacade.Instance().showAd(AD_MODE.BANNER, AD_POS.MIDDLE_TOP);");
				// gunAnimNames is still null until one of menu actions 51 to 54 loads gun data. On
				// that first visit the menu music starts and the button tweens are 1.1 times
				// slower; for example, play takes 1.4 × 1.1 = 1.54 s instead of 1.4 s.
				if(gunAnimNames == null){
					SoundManager.playMusic("main_bg.mp3");
				}

				updateSoundIcons(node);
				float deltaT = 1.0f;
				if(gunAnimNames == null){
					deltaT = 1.1f;
				}
				final Node play = node.getChild("play");
				final Node achievement = node.getChild("achievement");
				final Node help = node.getChild("help");
				final Node moreGame = node.getChild("moreGame");
				final Node shop = node.getChild("shop");

				// Every menu button is shifted left by one screen width and tweened back to its
				// layout x.
				final float dx = Config.CONF_SCREEN_WIDTH;
				play.x -= dx;
				achievement.x -= dx;
				help.x -= dx;
				moreGame.x -= dx;
				shop.x -= dx;

				MoveTween.to(play, play.x + dx, play.y, 1.4f * deltaT);
				MoveTween.to(achievement, achievement.x + dx, achievement.y, 1.9f * deltaT);
				MoveTween.to(help, help.x + dx, help.y, 2.4f * deltaT);
				MoveTween.to(moreGame, moreGame.x + dx, moreGame.y, 2.9f * deltaT);
				MoveTween.to(shop, shop.x + dx, shop.y, 2.9f * deltaT);
				updateDailyLevel(); // 每日关卡

				break;
			}
			case 14:
			{
				// Scene 14 is the medkit shop, with the medkit tab selected and three MedkitItem
				// copies made from the template.
				HlgeActivity.instance.showBannerAd(IAd.AD_POS.MIDDLE_BOTTOM);
				Log.w("Banner", "HlgeActivity.huale.showBannerAd(IAd.AD_POS.MIDDLE_BOTTOM);");

				final Node buyCoin = node.getChild("buyCoin");
				buyCoin.setAlpha(0);
				((AnimView)buyCoin.view).setOpacity(0);

				// 切换标签状态
				((AnimView)node.getChild("medkit").view).setAttribute((byte)4, new short[] {
						1
				});
				((AnimView)node.getChild("airstrike").view).setAttribute((byte)4, new short[] {
						0
				});
				((AnimView)node.getChild("detail").view).setAttribute((byte)4, new short[] {
						0
				});

				// 更新金币数
				((LabelView)node.getChild("coinNum").view).setText(String.valueOf(GameData.getCoins()));

				final MedkitItem item = (MedkitItem)node.getChild("medkitItem");
				MedkitItem.setTemplatePosition(item.x, item.y);
				node.removeChild(item);
				// 三个项目
				for (int i = 0; i < 3; i++) {
					final MedkitItem medkitItem = new MedkitItem(node);
					medkitItem.copyFrom(item);
					medkitItem.setIndex(i);
					node.addChild(medkitItem);
				}

				updateDailyLevel(); // 每日关卡
				updateRewardLabel(node);


				break;
			}
			case 18:
			{
				((AnimView)node.getChild("local").view).setAttribute((byte)4, new short[] {
						1
				});
				// The global tab's attribute is set to 0 before the tab is removed from the scene,
				// so only the local tab remains visible.
				final Node global = node.getChild("global");
				((AnimView)global.view).setAttribute((byte)4, new short[] {
						0
				});
				node.removeChild(global);

				// Five RankItem copies indexed 0 to 4 replace the template item.
				final RankItem item = (RankItem)node.getChild("item");
				RankItem.setTemplatePosition(item.x, item.y);
				node.removeChild(item);
				// 5个
				for (int i = 0; i < 5; i++) {
					final RankItem rankItem = new RankItem(node);
					rankItem.copyFrom(item);
					rankItem.setIndex(i);
					node.addChild(rankItem);
				}

				break;
			}
			default:
				break;
		}

	}

	@Override
	public final void onSceneInitWithArgs(final Node initBox, final Object... args) {
		switch (initBox.id) {
			case 9:
			{
				// There is about a 30% chance of an interstitial ad when the pass box opens.
				if(Math.random() < 0.3){
					HlgeActivity.instance.showInterstitialAd(IAd.AD_POS.GAME_PASSLEVEL);
				}

				HlgeActivity.instance.showBannerAd(IAd.AD_POS.MIDDLE_TOP);
				final Node medalLabel = initBox.getChild("medalLabel");
				final Node levelScore = initBox.getChild("levelScore");
				final Node rewardCoin = initBox.getChild("rewardCoin");
				final Node coin = initBox.getChild("coin");
				final Node totalCoin = initBox.getChild("totalCoin");

				((AnimView)medalLabel.view).setAttribute((byte)1, new short[] { 1});

				((LabelView)levelScore.view).setText(String.valueOf(args[1]));
				((LabelView)rewardCoin.view).setText(String.valueOf(args[2]));
				((LabelView)coin.view).setText(String.valueOf(args[3]));
				((LabelView)totalCoin.view).setText(String.valueOf(GameData.getCoins()));

				// 最后一关禁用下一关按钮
				final int nextLevel = LevelItem.selectedLevel + 1;
				// Levels are indexed 0 to 20, so the next-level button is hidden after the level
				// at index 20.
				if (nextLevel == 21) {
					initBox.getChild("nextLevel").setVisible(false);
				}

				final Node nx = initBox.getChild("nextLevel");
				final Node shop = initBox.getChild("shop");
				final Node quit = initBox.getChild("quit");

				// The buttons and total-coin label are pushed 240 lower inside the box. The three
				// number labels start invisible, and PassBoxDropListener receives them all when
				// the drop finishes.
				nx.y += 240;
				shop.y += 240;
				quit.y += 240;
				totalCoin.y += 240;

				// The box is placed height + 240 below its layout y. The tween target subtracts
				// the same amount, so the box rises back to exactly its original y over 1.5 s.
				initBox.y += initBox.height + 240;
				levelScore.setAlpha(0);
				rewardCoin.setAlpha(0);
				coin.setAlpha(0);

				MoveTween.to(initBox, initBox.x, initBox.y - initBox.height - 240, 1.5f).setListener(new PassBoxDropListener(this, levelScore, rewardCoin, coin, nx, shop, quit, totalCoin, medalLabel));
				break;
			}
			case 7:
			{
				HlgeActivity.instance.showBannerAd(IAd.AD_POS.MIDDLE_TOP);
				((LabelView)initBox.getChild("levelScore").view).setText(String.valueOf(args[0]));
				((LabelView)initBox.getChild("rewardCoin").view).setText(String.valueOf(args[1]));
				((LabelView)initBox.getChild("coin").view).setText(String.valueOf(args[2]));
				((LabelView)initBox.getChild("totalCoin").view).setText(String.valueOf(GameData.getCoins()));

				// boxDrop
				final float offsetY = -Config.CONF_SCREEN_HEIGHT;
				initBox.y += offsetY;

				MoveTween.to(initBox, initBox.x, initBox.y - offsetY, 1.5f).setListener(new FailBoxDropListener(this, initBox));
				break;
			}

			case 17:
			{
				((LabelView)initBox.getChild("coinNum").view).setText(String.valueOf(args[0]));
				// args[1] 为购买来源的场景id
				pendingItemType = Integer.parseInt(args[1].toString());
				break;
			}
			default:
				break;
		}
	}

	@Override
	protected final boolean onAction(final byte action) {
		// handled becomes false only when the current scene id has no case below. An unmatched
		// action inside a known scene still returns true.
		boolean handled = true;
		// 各场景通用的按键
		boolean sharedAction = true;

		// Every action plays the click sound first, provided sound is enabled.
		if (SoundManager.soundOn)
			SoundManager.playSound("click.mp3");

		switch (action) {
			case 18:
			Facade.Instance().showFreeCoin();
			break;

			case 20:
			// The shop is not reopened while it is already the current scene. Actions 21, 44, 45
			// and 46 use the same guard.
			if (currentScene.id != 2) {
				SceneManager.openScene(null, "airstrikeshop");
			}
			break;

			case 21:
			if (currentScene.id != 14) {
				SceneManager.openScene(null, "medkitshop");
			}
			break;

			case 23:
			{
				// The touched button is disabled whether or not a reward is claimed, and the
				// interstitial is shown in both cases.
				touchedNode.setEnabled(false);
				// 领取每日关卡奖励
				if (GameData.hasReward) {
					// Claiming restarts the timer from now and clears the reward, so
					// updateDailyLevel takes its same-day branch with about 0 minutes elapsed. At
					// the last level it wraps immediately to level 0 with a new reward; at any
					// other level the next reward needs the full gap between table entries.
					final long nowMils = Calendar.getInstance().getTimeInMillis();
					Time t = new Time();
					t.setToNow();
					GameData.setLastYearDay(t.yearDay);
					GameData.setDailyStartTime(nowMils);
					GameData.hasReward = false;
					updateDailyLevel();
					updateRewardLabel(currentScene);
					GameData.saveDaily(true);
				}
				HlgeActivity.instance.showInterstitialAd(IAd.AD_POS.GAME_CUSTOM);
				break;
			}

			case 31:
			{
				// Leaves the level and returns to the scene recorded by action 48 in
				// GameScreen.returnSceneId. Only ids 10, 20 and 22 change scene; any other id
				// leaves the scene unchanged.
				GameApp.currentGame.destroy();
				GameApp.currentGame = null;
				HlgeActivity.instance.showBannerAd(IAd.AD_POS.LEFT_BOTTOM);
				// 回到进入游戏前的界面
				switch (GameScreen.returnSceneId) {
					case 10:
						// The scene is fetched by id and refreshed only after changeScene, so it
						// already exists when refresh is called.
						SceneManager.changeScene("GunShop", "gunshop", true, new Object[0]);
						((GunShop)SceneManager.getScene((byte)10)).refresh();
						break;
					case 20:
						SceneManager.changeScene("SelectLevel", "selectlevel", true, new Object[0]);
						((SelectLevel)SceneManager.getScene((byte)20)).refresh(false);
						break;
					case 22:
						SceneManager.changeScene("Upgrades", "upgrades", true, new Object[0]);
						((Upgrades)SceneManager.getScene((byte)22)).refresh(true, true);
						break;
					default:
						break;
				}
				setGameRunning(true);
				paused = false;
				break;
			}

			case 33:
			// Replays the current level from either the pause popup (8) or the fail popup (7). The
			// popup is closed before the level restarts.
			if (currentScene.id == 8) {
				SceneManager.closeScene(8);
			}
			else if (currentScene.id == 7) {
				SceneManager.closeScene(7);
			}
			setGameRunning(true);
			GameApp.currentGame.startLevel();
			paused = false;
			break;

			case 36:
			SoundManager.setSoundOn(!SoundManager.soundOn);
			((AnimView)currentScene.getChild("sound").view).setAttribute((byte)4, new short[] { (short)(SoundManager.soundOn ? 0 : 1)});
			break;

			case 37:
			SoundManager.setMusicOn(!SoundManager.musicOn);
			((AnimView)currentScene.getChild("music").view).setAttribute((byte)4, new short[] { (short)(SoundManager.musicOn ? 0 : 1)});
			break;

			case 44:
			if (currentScene.id != 20) {
				// The target scene is refreshed after it is opened so it shows current data.
				// Actions 45 and 46 do the same.
				SceneManager.openScene("SelectLevel", "selectlevel");
				((SelectLevel)SceneManager.getScene((byte)20)).refresh(false);
			}
			break;

			case 45:
			if (currentScene.id != 10) {
				SceneManager.openScene("GunShop", "gunshop");
				((GunShop)SceneManager.getScene((byte)10)).refresh();
			}
			break;

			case 46:
			if (currentScene.id != 22) {
				SceneManager.openScene("Upgrades", "upgrades");
				((Upgrades)SceneManager.getScene((byte)22)).refresh(true, true);
			}
			break;

			case 48:
			// Starts a level only when the selected scene is unlocked and the level index is below
			// that scene's unlocked count. For example, with 3 unlocked levels, indices 0 to 2 can
			// be played.
			if (GameData.sceneUnlocked[SceneItem.selectedScene] && LevelItem.selectedLevel < GameData.unlockedLevels[SceneItem.selectedScene]) {
				openedFromMap = true;
				GameScreen.returnSceneId = currentScene.id;
				// 首次进入先显示帮助
				if (GameData.showHelpFirst) {
					// While showHelpFirst is set, the help scene is shown first. Its action 49
					// then continues to the game map.
					SceneManager.changeScene(null, "help", true, new Object[0]);
				}
				else {
					SceneManager.changeScene("GameMap", "gamemap", true, new Object[0]);
				}
			}
			break;

			default:
			sharedAction = false;
			break;
		}

		// These actions are handled only when the first switch did not recognise them, and are
		// chosen by the id of the current scene.
		if (!sharedAction) {
			switch (currentScene.id) {
				case 1:
					switch(action){
						case 13:
							// Page 1 is shown only when it is not already the current page. Action
							// 17 does the same for page 0.
							if(((Achievement)currentScene).page != 1)
								((Achievement)currentScene).showPage(1);
							break;
						case 14:
							SceneManager.changeScene(null, "main", true, new Object[0]);
							break;
						case 16:
							// The touched achievement item pulses and is then passed to the scene.
							pulseNode(touchedNode);
							((Achievement)currentScene).onItemTouched(touchedNode);
							break;
						case 17:
							if(((Achievement)currentScene).page != 0)
								((Achievement)currentScene).showPage(0);
							break;
						default:
							break;
					}
					break;
				case 2:
					switch(action){
						case 22:
							SceneManager.changeScene(null, "main", true, new Object[0]);
							break;
						default:
							break;
					}
					break;
				case 3:
					switch(action){
						case 25:
							SceneManager.changeScene(null, "main", true, new Object[0]);
							break;
						default:
							break;
					}
					break;
				case 4:
					switch(action){
						case 26:
							// The data store is saved before the process exits, because
							// System.exit skips any later save.
							DataStore.save();
							System.exit(0);
							break;
						case 27:
							SceneManager.closeScene(4);
							break;
						default:
							break;
					}
					break;
				case 6:
					if (action == 30 && GameApp.currentGame != null) {
						GameApp.currentGame.shoot(0, 0, true);
					}
					break;
				case 7:
					switch(action){
						// From the fail popup (7) or the pass popup (9), action 32 ends the game
						// and opens the medkit shop. Action 38 moves to the next level.
						case 32:
						{
							if (GameApp.currentGame != null) {
								GameApp.currentGame.destroy();
								GameApp.currentGame = null;
							}
							HlgeActivity.instance.showBannerAd(IAd.AD_POS.LEFT_BOTTOM);
							SceneManager.changeScene(null, "medkitshop", true, new Object[0]);
							setGameRunning(true);
							break;
						}
						case 38:
							SceneManager.closeScene(7);
							// The level index stops at 20. Pressing next on the last level replays
							// it: 20 + 1 is not below 21, so the index stays 20.
							if (LevelItem.selectedLevel + 1 < 21) {
								LevelItem.selectedLevel++;
							}
							setGameRunning(true);
							GameApp.currentGame.startLevel();
							break;
						default:
							break;
					}
					break;
				case 8:
					switch(action){
						// Resuming undoes what opening scene 8 did: it closes the popup, resumes
						// sound and the timer, restarts the game and clears paused.
						case 34:
							SceneManager.closeScene(8);
							setGameRunning(true);
							if (GameApp.currentGame != null) {
								GameApp.currentGame.setRunning(true);
							}
							paused = false;
							break;
						case 35:
							SceneManager.closeScene(8);
							((GameScreen)SceneManager.getScene((byte)6)).replay(false);
							break;
						default:
							break;
					}
					break;
				case 9:
					switch(action){
						case 32:
						{
							if (GameApp.currentGame != null) {
								GameApp.currentGame.destroy();
								GameApp.currentGame = null;
							}
							HlgeActivity.instance.showBannerAd(IAd.AD_POS.LEFT_BOTTOM);
							SceneManager.changeScene(null, "medkitshop", true, new Object[0]);
							setGameRunning(true);
							break;
						}
						case 38:
							SceneManager.closeScene(9);
							if (LevelItem.selectedLevel + 1 < 21) {
								LevelItem.selectedLevel++;
							}
							setGameRunning(true);
							GameApp.currentGame.startLevel();
							break;
						default:
							break;
					}
					break;
				case 10:
					switch(action){
						case 39:
							// A price of 0 or less ignores the buy button. With enough coins,
							// payconfirm opens with the price and source id 10, which becomes
							// pendingItemType; otherwise the not-enough popup opens.
							if (GunShop.price > 0) {
								if (GameData.getCoins() >= GunShop.price) {
									SceneManager.openSceneWithArgs(null, "payconfirm", new Object[] { GunShop.price, (byte)10 });
								}
								else {
									SceneManager.openScene(null, "notenough");
								}
							}
							break;
						case 40:
							// Upgrades open only for a gun the player owns.
							if (GameData.gunOwned[GunItem.selectedGun]) {
								SceneManager.openScene("Upgrades", "upgrades");
								((Upgrades)SceneManager.getScene((byte)22)).refresh(true, true);
							}
							break;
						case 42:
							((GunShop)currentScene).turnPage(true);
							break;
						case 43:
							((GunShop)currentScene).turnPage(false);
							break;
						case 47:
							SceneManager.changeScene(null, "main", true, new Object[0]);
							break;
						default:
							break;
					}
					break;
				case 11:
					switch(action){
						case 49:
							// The map is reached only on the first help view that began from
							// action 48. That path clears both flags, so later help visits return
							// to the main menu.
							if (GameData.showHelpFirst && openedFromMap) {
								GameData.showHelpFirst = false;
								openedFromMap = false;
								SceneManager.changeScene("GameMap", "gamemap", true, new Object[0]);
							}
							else {
								SceneManager.changeScene(null, "main", true, new Object[0]);
							}
							break;
						case 50:
							currentScene.getChild("helpLabel1").setVisible(false);
							currentScene.getChild("helpLabel2").setVisible(true);
							break;
						default:
							break;
					}
					break;
				case 13:
					switch(action){
						case 51:
							// Each main-menu action loads the gun tables before entering a scene
							// that may use them.
							loadGunData();
							SceneManager.openScene("SelectLevel", "selectlevel");
							((SelectLevel)SceneManager.getScene((byte)20)).refresh(false);
							break;
						case 52:
							loadGunData();
							SceneManager.changeScene("Achievement", "achievement", true, new Object[0]);
							break;
						case 53:
							SceneManager.changeScene(null, "help", true, new Object[0]);
							loadGunData();
							break;
						case 54:
							loadGunData();
							SceneManager.changeScene(null, "medkitshop", true, new Object[0]);
							break;
						case 55:
							// The button is disabled before the more-games page opens.
							touchedNode.setEnabled(false);
							HlgeActivity.instance.showMoreGames();
							break;
						default:
							break;
					}
					break;
				case 14:
					switch(action){
						case 56:
							SceneManager.changeScene(null, "main", true, new Object[0]);
							break;
						default:
							break;
					}
					break;
				case 15:
					switch(action){
						case 58:
							SceneManager.closeScene(15);
							Facade.Instance().showFreeCoin();
							break;
						case 59:
							SceneManager.closeScene(15);
							break;
						default:
							break;
					}
					break;
				case 16:
					switch(action){
						case 60:
							// The game resumes only when no pause, fail or pass popup (8, 7 or 9)
							// is still open, so closing this popup does not restart a paused game.
							SceneManager.closeScene(16);
							// 没有其他游戏弹窗时恢复游戏
							if (SceneManager.getScene((byte)8) == null && SceneManager.getScene((byte)7) == null
									&& SceneManager.getScene((byte)9) == null) {
								setGameRunning(true);
								if (GameApp.currentGame != null) {
									GameApp.currentGame.setRunning(true);
								}
							}
							break;
						default:
							break;
					}
					break;
				case 17:
					switch(action){
						case 61:
							SceneManager.closeScene(17);
							// The purchase depends on the scene that opened the confirm popup.
							// Each branch takes the price from that screen's static field at
							// confirm time, deducts the coins, grants the item and refreshes the
							// source scene or its coin label.
							if (pendingItemType == 20) {
								GameData.addCoins(-SelectLevel.unlockPrice, false);
								GameData.unlockScene(SceneItem.selectedScene);
								((SelectLevel)SceneManager.getScene((byte)20)).onUnlocked();
							}
							else if (pendingItemType == 10) {
								GameData.addCoins(-GunShop.price, false);
								GameData.unlockGun(GunItem.selectedGun);
								GameData.selectGun(GunItem.selectedGun);
								((GunShop)SceneManager.getScene((byte)10)).onBought();
							}
							else if (pendingItemType == 14) {
								GameData.addCoins(-MedkitItem.price, false);
								GameData.addMedkits(MedkitItem.amount);
								((LabelView)SceneManager.getScene((byte)14).getChild("coinNum").view).setText(String.valueOf(GameData.getCoins()));
							}
							else if (pendingItemType == 2) {
								GameData.addCoins(-AirItem.price, false);
								GameData.addAirstrikes(AirItem.amount);
								((LabelView)SceneManager.getScene((byte)2).getChild("coinNum").view).setText(String.valueOf(GameData.getCoins()));
							}
							else if (pendingItemType == 22) {
								GameData.addCoins(-Upgrades.price, false);
								GameData.upgradeGunPart(GameData.currentGun, Upgrades.selectedPart, UpgradesItem.selectedItem);

								((Upgrades)SceneManager.getScene((byte)22)).onUpgraded();
							}
							break;
						case 62:
							// Cancelling leaves pendingItemType unchanged. The next call to
							// onSceneInitWithArgs for scene 17 overwrites it.
							SceneManager.closeScene(17);
							break;
						default:
							break;
					}
					break;
				case 18:
					switch(action){
						case 65:
							SceneManager.changeScene("SelectLevel", "selectlevel", true, new Object[0]);
							((SelectLevel)SceneManager.getScene((byte)20)).refresh(false);
							break;
						default:
							break;
					}
					break;
				case 19:
					switch(action){
						case 66:
						{
							final Node confirm = currentScene.getChild("confirm");
							if (confirm != null) {
								// The confirm node slides off the left edge, past its own width
								// plus 100 units divided by ScreenInfo.scale, over 0.5 s.
								// ConfirmHideListener receives it when the slide ends.
								MoveTween.to(confirm, -(confirm.width + 100.0f / ScreenInfo.scale), confirm.y, 0.5f)
										.setListener(new ConfirmHideListener(this, confirm));
							}
							break;
						}
						case 67:
							SceneManager.closeScene(19);
							// resumeAfterConfirm needs a running game, since currentGame is used
							// without a null check here.
							GameApp.currentGame.resumeAfterConfirm();
							break;
						default:
							break;
					}
					break;
				case 20:
					switch(action){
						case 69:
						{
							// As with guns, the unlock opens payconfirm with source id 20, which
							// action 61 uses to unlock SceneItem.selectedScene.
							if (GameData.getCoins() >= SelectLevel.unlockPrice) {
								SceneManager.openSceneWithArgs(null, "payconfirm", new Object[] { SelectLevel.unlockPrice,
										(byte)20 });
							}
							else {
								SceneManager.openScene(null, "notenough");
							}

							break;
						}
						case 70:
							((SelectLevel)currentScene).turnPage(true);
							break;
						case 71:
							((SelectLevel)currentScene).turnPage(false);
							break;
						case 72:
							// Current totals are submitted before the rank scene opens.
							GameData.submitRank(GameData.bestScore, GameData.killCount, GameData.headshotCount, GameData.passedLevels);
							SceneManager.changeScene(null, "rank", true, new Object[0]);
							break;
						case 73:
							SceneManager.changeScene(null, "main", true, new Object[0]);
							break;
						default:
							break;
					}
					break;
				case 22:
					switch(action){
						case 76:
							// The upgrade follows the same price rule as action 39. Its source id
							// 22 makes action 61 upgrade the selected part of GameData.currentGun.
							if (Upgrades.price > 0) {
								if (GameData.getCoins() >= Upgrades.price) {
									SceneManager.openSceneWithArgs(null, "payconfirm", new Object[] { Upgrades.price, (byte)22 });
								}
								else {
									SceneManager.openScene(null, "notenough");
								}
							}
							break;
						case 77:
							// Actions 77 to 81 select parts 0 to 4. The list is refreshed only
							// when the selection actually changes.
							if (Upgrades.selectedPart != 0) {
								Upgrades.selectedPart = 0;
								((Upgrades)SceneManager.getScene((byte)22)).refresh(true, false);
							}
							break;
						case 78:
							if (Upgrades.selectedPart != 1) {
								Upgrades.selectedPart = 1;
								((Upgrades)SceneManager.getScene((byte)22)).refresh(true, false);
							}
							break;
						case 79:
							if (Upgrades.selectedPart != 2) {
								Upgrades.selectedPart = 2;
								((Upgrades)SceneManager.getScene((byte)22)).refresh(true, false);
							}
							break;
						case 80:
							if (Upgrades.selectedPart != 3) {
								Upgrades.selectedPart = 3;
								((Upgrades)SceneManager.getScene((byte)22)).refresh(true, false);
							}
							break;
						case 81:
							if (Upgrades.selectedPart != 4) {
								Upgrades.selectedPart = 4;
								((Upgrades)SceneManager.getScene((byte)22)).refresh(true, false);
							}
							break;
						case 82:
							SceneManager.changeScene(null, "main", true, new Object[0]);
							break;
						default:
							break;
					}
					break;
				default:
					handled = false;
					break;
			}
		}
		return handled;
	}
}
