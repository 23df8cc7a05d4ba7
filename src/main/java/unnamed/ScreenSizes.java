package unnamed;

/**
 * The screen sizes a theme can be made for, smallest first. The suffix names the theme list.
 */
public interface ScreenSizes {
    public static final int[] HEIGHTS = {320, 640, 800};
    public static final int[] WIDTHS = {240, 360, 480};
    public static final String[] SIZE_SUFFIXES = {"qvga", "nhd", "wvga"};
}
