/*
 * Holds a single public static string constant named TAG.
 */
package com.tordetor.locationpokemons;

public class Constants {
    public final static String TAG = "ChatGenForWhatsapp";
}
