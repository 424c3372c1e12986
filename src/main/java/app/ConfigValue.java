/*
 * Fixed application name and version text, kept as string constants.
 */
package app;

public class ConfigValue {
    public static final String AppNAme = "Eni";
    public static final String AppVer = "Version 1.0";
}
