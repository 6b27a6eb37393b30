/*
 * Drives the client in Main through simulated seconds of twenty 50 ms frames and checks tick
 * counts, pitches and the overlay after payloads pass through the codec and receiver. All tests
 * share one static client, so the order annotation only makes the vanilla test run before any
 * payload arrives. Count arrays follow Main.counts: client, level, tick manager, particles,
 * textures, entities 0-3, block entities 0-3.
 */
package io.github.midalor.tickrate;

import static io.github.midalor.tickrate.TickRateClientManager.*;
import static net.minecraft.client.main.Main.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.*;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TickStateTest {

    @Test
    @Order(0)
    void modLoadsAndWithoutItOnTheServerVanillaTickingRuns() {
        assertArrayEquals(new int[] {20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20}, oneSecond());
        assertFalse(serverHasMod());
    }

    @Test
    void payloadReachesTheManagerThroughCodecAndReceiver() {
        send(payload("server=10s", "chunk0,1=5s"));
        assertTrue(serverHasMod());
        assertEquals(new TickState(10, true), getServerState());
        assertEquals(new TickState(5, true), getEntityState(LEVEL.entities.get(3)));
    }

    @Test
    void eachThingTicksByItsRate() {
        assertArrayEquals(new int[] {10, 10, 10, 200, 10, 10, 10, 10, 10, 10, 10, 10, 10}, oneSecond("server=10"));
        // Entity 1 and block entity 1 share chunk 1,0, yet entity1=40 raises only the entity.
        // chunk-1,0=0 stops both entity 2 and its block entity.
        assertArrayEquals(new int[] {20, 20, 20, 200, 20, 20, 40, 0, 5, 20, 20, 0, 5}, oneSecond("entity1=40", "chunk-1,0=0", "chunk0,1=5"));
        assertArrayEquals(new int[] {10, 20, 20, 200, 5, 10, 20, 20, 20, 5, 20, 20, 20}, oneSecond("entity0=10", "chunk0,0=5"));
        int start = LEVEL.displayTicks.get("1,0");
        oneSecond("server=20");
        int normal = LEVEL.displayTicks.get("1,0");
        oneSecond("chunk1,0=5");
        // At 5 against 20, chunk 1,0 should get about 0.25 of its normal display ticks.
        float share = (LEVEL.displayTicks.get("1,0") - normal) / (float) (normal - start);
        assertTrue(share > .2 && share < .3, "display ticks in a chunk at 5: " + share);
    }

    @Test
    void pitchFollowsTheRateThatAppliesToTheSound() {
        send(payload("server=10", "chunk0,0=20", "chunk1,0=40", "entity2=5", "entity3=10s"));
        assertArrayEquals(new float[] {1, 1, 1, .5f, 2, 1, 1, 1, 2, 1, 1}, pitches(0));
        assertArrayEquals(new float[] {1, 1, 1, .5f, 1, 1, 1, 1, 1, 1, 1}, pitches(1));
        assertEquals(.25f, pitches(2)[0]);
        assertEquals(2, pitches(3)[0]);
    }

    @Test
    void tickIndicatorShowsThePlayersStateWhenItChanges() {
        var gui = CLIENT.field_1705;
        oneSecond("chunk0,0=7");
        assertEquals("Tick rate: 7.0", gui.overlay.toString());
        gui.overlay = null;
        // The player's state is the same as before, so nothing new is shown.
        oneSecond("chunk0,0=7", "entity1=40");
        assertNull(gui.overlay);
        oneSecond("entity0=7s");
        assertEquals("Tick rate: sprinting", gui.overlay.toString());
    }
}
