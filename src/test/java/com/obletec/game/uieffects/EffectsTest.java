/*
 * Checks how a TransitionEffect comes in and goes out frame by frame, and how the ParticleSystem
 * singleton moves and removes particles sent across the board from each side. Both tests read the
 * effects' package-visible fields directly.
 */
package com.obletec.game.uieffects;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest
{
	@Test
	public void comingInEndsAtRestAndGoingOutEndsHidden()
	{
		TransitionEffect fx = new TransitionEffect();
		// Coming in starts 80 back along z; the effect stays in state 3 through 34 updates and
		// settles at rest on the 35th.
		fx.setTransitionState(3);
		assertEquals(-80, fx.mfZFactor, 0);
		for(int i = 0; i < 34; ++i) fx.updateTransition();
		assertEquals(3, fx.mState);
		fx.updateTransition();
		assertEquals(0, fx.mState);
		assertEquals(0, fx.mfZFactor, 0);
		assertEquals(1, fx.mfAlphaFactor, 0);

		fx.setTransitionState(6);
		for(int i = 0; i < 60; ++i) fx.updateTransition();
		assertEquals(6, fx.mState);
		assertEquals(0, fx.mfAlphaFactor, 0);
		assertEquals(80, fx.mfZFactor, 1);
	}

	@Test
	public void particlesCrossTheBoardAndAreDroppedPastItsFarEdge()
	{
		ParticleSystem ps = ParticleSystem.getInstance();
		// The instance is a singleton, so reset clears anything added earlier before the positions
		// and counts below.
		ParticleSystem.reset();
		// Made as Grid makes them, just off each edge.
		ps.createEcstatic(60, 12, 320, 30, ParticleSystem.ECSTATIC_LEFT);
		ps.createEcstatic(60, 12, -400, 30, ParticleSystem.ECSTATIC_RIGHT);
		ps.createEcstatic(60, 12, 30, 480, ParticleSystem.ECSTATIC_UP);
		ps.createEcstatic(60, 12, 30, -400, ParticleSystem.ECSTATIC_DOWN);
		ps.update();
		// One update moves each particle 8 units inward: 320 to 312, -400 to -392 and 480 to 472.
		assertEquals(312, ps.mParticles.get(0).mX, 0);
		assertEquals(-392, ps.mParticles.get(1).mX, 0);
		assertEquals(472, ps.mParticles.get(2).mY, 0);
		assertEquals(-392, ps.mParticles.get(3).mY, 0);
		// Right: past 270 (6 cells of 45) at step 84; left: its end past 0 at 91; down: past 405 at
		// 101; up: its end past 0 at 111.
		String drops = "";
		for(int step = 2; step <= 120; ++step)
		{
			int count = ps.mParticles.size();
			ps.update();
			// A drop is recorded as the step at which the list shrank, so the string lists the
			// four removals in order.
			if(ps.mParticles.size() < count) drops += step + " ";
		}
		assertEquals("84 91 101 111 ", drops);
		// A particle made just before reset shows that reset empties the list, rather than the
		// earlier particles having simply run out.
		ps.createEcstatic(60, 12, 320, 30, ParticleSystem.ECSTATIC_LEFT);
		ParticleSystem.reset();
		assertEquals(0, ps.mParticles.size());
	}
}
