package app.images;

/**
 * Picture category ids 1 to 14, sent as CategoryId; they are mutable statics, so any caller can
 * reassign them.
 */
public class RequestCodes {
    public static int JOKES = 1;
    public static int LOVE = 2;
    public static int STATUS = 3;
    public static int SHAYARI = 4;
    public static int FRIENDSHIP = 5;
    public static int INSPIRE = 6;
    public static int SAD = 7;
    public static int MORNING = 8;
    public static int NIGHT = 9;
    public static int QUOTES = 10;
    public static int BOLLYWOOD = 11;
    public static int SPORTS = 12;
    public static int BIRTHDAY = 13;
    public static int FUNNY = 14;
}
