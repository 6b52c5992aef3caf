/*
 * Runs Main with no arguments while capturing standard output, and checks that the printed
 * sentence carries the row count of the bundled CSV resource.
 */
package at.torroren.mc.opr.backblazedata.entry;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

import org.junit.Test;

public class MainTest {

    @Test
    public void printsTheDiskCountOfTheFile() {
        // Subtracting one leaves out the header row.
        long diskCount = new BufferedReader(new InputStreamReader(MainTest.class.getResourceAsStream("/2018-12-31.csv"))).lines().count() - 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream originalOut = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            Main.main(new String[0]);
        } finally {
            // Restored in finally so that a throwing main still leaves System.out intact.
            System.setOut(originalOut);
        }
        assertEquals("Found " + diskCount + " HDDs in the data center.", out.toString().trim());
    }
}
