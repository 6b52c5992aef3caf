/*
 * Loads a CSV resource of disk rows into memory once, at construction, turning each row into a
 * HardDisk with its SMART readings. It then serves those disks through next. Iteration starts at a
 * random position and wraps around the list, so each loaded disk is returned once per source
 * object. After that, next keeps returning null. Columns after the fifth come in normalized/raw
 * pairs, matched by position to the SMART identifier table.
 */
package at.torroren.mc.opr.backblazedata.loaders;

import at.torroren.mc.opr.backblazedata.model.HardDisk;
import at.torroren.mc.opr.backblazedata.model.SMARTValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import java.util.stream.Collectors;

public class LiveHardDiskDataSource implements HardDiskDataSource {

    /**
     * The leading slash makes getResourceAsStream resolve the name from the classpath root rather
     * than this class's package.
     */
    private final String FILE_NAME = "/2018-12-31.csv";
    /**
     * Entry n names the attribute whose normalized and raw columns form the nth pair after the
     * five fixed columns.
     */
    private final int[] SMART_IDENTIFIERS = new int[] {
            1, 2, 3, 4,
            5, 7, 8, 9,
            10, 11, 12, 13,
            15, 16, 17, 22,
            23, 24, 168, 170,
            173, 174, 177, 179,
            181, 182, 183, 184,
            187, 188, 189, 190,
            191, 192, 193, 194,
            195, 196, 197, 198,
            199, 200, 201, 218,
            220, 222, 223, 224,
            225, 226, 231, 232,
            233, 235, 240, 241,
            242, 250, 251, 252,
            254, 255 };

    private Vector<HardDisk> hardDisks;
    /**
     * indexOffset is the random start position; queryCount is how many disks next has returned so
     * far.
     */
    private int indexOffset = 0;
    private int queryCount = 0;

    public LiveHardDiskDataSource() {
        this.hardDisks = loadHardDiskData(FILE_NAME);

        // Set Offset randomly
        Random rng = new Random();
        // nextInt needs a positive bound, so construction throws if no rows were loaded.
        indexOffset = rng.nextInt(hardDisks.size());
    }

    @Override
    public HardDisk next() {
        // Once every disk has been handed out, this call and every later one return null.
        if (queryCount == this.hardDisks.size()) return null;
        // With 5 disks and offset 3, successive calls read indices 3, 4, 0, 1, 2.
        int index = (indexOffset + queryCount) % hardDisks.size();
        queryCount++;
        return hardDisks.get(index);
    }

    private Vector<HardDisk> loadHardDiskData(String fileName) {
        Vector<HardDisk> hardDisks = new Vector<HardDisk>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(LiveHardDiskDataSource.class.getResourceAsStream(fileName)));

            // The whole resource is read into memory before any row is parsed.
            List<String> entryLines = reader.lines().collect(Collectors.toList());

            reader.close();

            // Remove Header
            entryLines.remove(0);

            for (String line : entryLines) {
                // A limit of -1 keeps trailing empty fields, so blank readings at the end of a row
                // still produce tokens for the pair loop.
                String[] tokens = line.split(",", -1);

                Date date = dateFormat.parse(tokens[0]);
                String serialNumber = tokens[1];
                String model = tokens[2];
                long capacityInBytes = Long.parseLong(tokens[3]);
                // The flag is true only for the exact text "1"; any other value, including blank,
                // gives false.
                boolean willFail = tokens[4].equals("1");

                LinkedList<SMARTValue> smartValues = new LinkedList<SMARTValue>();

                int currentIdentifier = 0;
                // Each step consumes one normalized/raw pair: i=5 uses the first identifier, i=7
                // the second, and so on.
                for (int i = 5; i < tokens.length; i+=2) {
                    long normalizedValue = -1;
                    long rawValue = -1;

                    // A blank field leaves the value at -1, which marks that reading as absent.
                    if (!tokens[i].isEmpty()) normalizedValue = Long.parseLong(tokens[i]);
                    if (!tokens[i+1].isEmpty()) rawValue = Long.parseLong(tokens[i+1]);
                    SMARTValue sv = new SMARTValue(SMART_IDENTIFIERS[currentIdentifier++], normalizedValue, rawValue);
                    smartValues.add(sv);
                }

                HardDisk hardDisk = new HardDisk(date, serialNumber, model, capacityInBytes, willFail, smartValues);
                hardDisks.add(hardDisk);
            }

        } catch (ParseException e) {
            // A parse or read error stops the loop, but the disks parsed before it are still
            // returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return hardDisks;
    }
}
