/*
 * Holds the privacy policy address that the About screen opens.
 */
package app;

public class Constants {
    public static final String privacy_Policy_URL = "http://studio.example/privacypolicy.html";
}
