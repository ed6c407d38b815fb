package org.melnovel.donated.win32.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** A Simple Console Class.
 */
public class Console {
    /**
     * One shared buffered reader over System.in serves every prompt, because a reader buffers
     * ahead and a second reader on System.in could miss input this one has already taken.
     */
    static BufferedReader input = new BufferedReader(new InputStreamReader(System.in));

    /**
     * Static methods only, so no instances.
     */
    private Console() {
    }

    /** Prompt the user for input.
     *
     * @param prompt An <code>String</code> object containing an
     * input prompt.
     * @return a <code>String</code> object if successful,
     * <code>null</code> otherwise.
     */
    public static String prompt(String prompt) {
        System.out.println(prompt);
        try {
            // Null comes back both at end of input and on a read error, so callers cannot tell the
            // two apart.
            return input.readLine();
        } catch (IOException ioe) {
            return null;
        }
    }

    /** Prompt the user for input and wait for the correct answer.
     *
     * @param prompt An <code>String</code> object containing an
     * input prompt.
     * @param choice An <code>String</code> object to verify against user
     * input.
     */
    public static void acceptChoice(String prompt, String choice) {
        System.out.println(prompt);
        while (true) {
            try {
                String response = input.readLine();
                // The match is exact and case-sensitive. End of input (null) also ends the wait,
                // since no further line can ever match.
                if (response == null || choice.equals(response))
                    break;
            } catch (IOException ioe) {
            }
        }
    }

    /** Prompt the user for input and wait for the correct answer.
     *
     * @param prompt An <code>String</code> object containing an
     * input prompt.
     * @param choices An <code>String[]</code> object to verify against user
     * input.
     * @return a <code>String</code> object when a valid choice was made.
     */
    public static String acceptChoice(String prompt, String[] choices) {
        System.out.println(prompt);
        while (true) {
            try {
                String response = input.readLine();
                // At end of input null is returned instead of a choice. Any line not in choices is
                // ignored and another line is read.
                if (response == null)
                    return null;
                for (int n = 0; n < choices.length; n++) {
                    if (choices[n].equals(response))
                        return response;
                }
            } catch (IOException ioe) {
            }
        }
    }
}
