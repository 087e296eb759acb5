/*
 * Checks that both RandomTools calls treat their bounds as inclusive. Across 500 seeded draws,
 * every value in each range appears and no value outside it does.
 */
package com.tech.applications.coretools;

import static org.junit.Assert.assertEquals;

import java.util.Random;
import java.util.TreeSet;

import org.junit.Test;

public class RandomToolsTest {
    @Test
    public void bothCallsReachEveryValueWithinTheirInclusiveBoundsAndNoOther() {
        Random random = new Random(7);
        TreeSet<Integer> between = new TreeSet<Integer>();
        TreeSet<Integer> withBase = new TreeSet<Integer>();
        for (int i = 0; i < 500; i++) {
            between.add(RandomTools.getRandomBetween(random, 3, 5));
            // A base of 10 with a range of 2 gives 10 to 12, three values, just as 3 to 5 does.
            withBase.add(RandomTools.getRandomWithBaseAndRange(random, 10, 2));
        }
        assertEquals("[3, 4, 5]", between.toString());
        assertEquals("[10, 11, 12]", withBase.toString());
    }
}
