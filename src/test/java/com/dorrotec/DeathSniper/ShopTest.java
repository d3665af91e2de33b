/*
 * Checks buying in the shops: coins and GameData change only after ok on a confirm scene, and a
 * price above the coins opens scene 15. The tests start from 1000 coins, as the cancel test
 * asserts, so each balance is 1000 less the price.
 */
package com.dorrotec.DeathSniper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrotec.DeathSniper.game.GameData;

import org.junit.Test;

public class ShopTest extends GameTestBase {

	@Test
	public void medkitsAreBoughtThroughTheConfirm() {
		final int medkits = GameData.medkits;
		touch("shop");
		assertNull(Play.find("medkitItem#3"));
		// Before ok, coinNum already reads 500; after it the balance is 1000 − 500, and item 1 has
		// added three medkits.
		touch("medkitItem#1");
		assertEquals("500", label("coinNum"));
		touch("ok");
		assertEquals(500, GameData.getCoins());
		assertEquals(medkits + 3, GameData.medkits);
		assertEquals("500", label("coinNum"));
		touch("back");
		assertEquals(13, scene().id);
	}

	@Test
	public void airstrikesAreBoughtThroughTheConfirm() {
		final int airstrikes = GameData.airstrikes;
		// Three airstrikes leave 200 coins, so airItem#1 costs 800.
		touch("shop", "airstrike", "airItem#1", "ok");
		assertEquals("200", label("coinNum"));
		assertEquals(airstrikes + 3, GameData.airstrikes);
		touch("back");
		assertEquals(13, scene().id);
	}

	@Test
	public void theCoinShopOpensFromAShopsBuyCoinButton() {
		touch("shop", "buyCoin");
		assertEquals(3, scene().id);
		assertNotNull(Play.find("coinItem#2"));
		touch("coinItem#0", "back");
		assertEquals(13, scene().id);
		assertEquals(1000, GameData.getCoins());
	}

	@Test
	public void cancellingTheConfirmChangesNothing() {
		final int medkits = GameData.medkits;
		touch("shop", "medkitItem#2", "cancel");
		assertEquals(14, scene().id);
		assertEquals(1000, GameData.getCoins());
		assertEquals(medkits, GameData.medkits);
	}

	@Test
	public void anItemDearerThanTheCoinsOpensNotEnough() {
		// At 100 coins the 500-coin item opens scene 15, and pressing free there adds no coins.
		GameData.addCoins(-900, false);
		touch("shop", "medkitItem#1");
		assertEquals(15, scene().id);
		touch("free", "medkitItem#0", "close");
		assertEquals(14, scene().id);
		assertEquals(100, GameData.getCoins());
	}

	@Test
	public void aGunIsBoughtAndBecomesTheCurrentOne() {
		// From the first gun, prev shows the 4000 gun and two nexts show the 1500 one; at 2000
		// coins buying it leaves 500, and an owned gun's price reads 0.
		touch("play", "guns", "prev");
		assertEquals("4000", label("price"));
		touch("next", "next");
		assertEquals("1500", label("price"));
		GameData.addCoins(1000, false);
		touch("buy", "ok");
		assertTrue(GameData.gunOwned[1]);
		assertEquals(1, GameData.currentGun);
		assertEquals("0 500", label("price") + " " + label("coinNum"));
		touch("back");
		assertEquals(13, scene().id);
	}

	@Test
	public void buyOpensNotEnoughForADearGunAndNothingForAnOwnedOne() {
		// The first gun is already owned, so buy stays on 10; the next gun's 1500 exceeds 1000 and
		// opens 15.
		touch("play", "guns", "buy");
		assertEquals(10, scene().id);
		touch("next", "buy");
		assertEquals(15, scene().id);
		assertEquals(1000, GameData.getCoins());
	}

	@Test
	public void upgradesOpenOnlyForAnOwnedGun() {
		touch("play", "guns", "next", "upgrade");
		assertEquals(10, scene().id);
		touch("prev", "upgrade");
		assertEquals(22, scene().id);
	}

	@Test
	public void aPartItemIsBoughtAndCostsNothingAfter() {
		// The 400 part leaves 600 coins and then reads 0, still 0 after leaving and reopening
		// upgrades, so the purchase is kept.
		touch("play", "upgrades", "item#2");
		assertEquals("400", label("price"));
		touch("buy", "ok");
		assertEquals("0 600", label("price") + " " + label("coinNum"));
		touch("buy", "part1", "item#1");
		assertEquals("300", label("price"));
		touch("levels", "upgrades", "item#2");
		assertEquals("0", label("price"));
		touch("back");
		assertEquals(13, scene().id);
	}
}
