/*
 * Holds eight public static final int arrays, a through h, that other code reads by field. The
 * arrays a and b are set in their declarations, and c through h are set in the static initializer,
 * which runs once when the class is initialized, so all eight are non-null before any outside
 * read.
 */
package android.support.v7.b;

public final class a_2
{
  public static final int[] a = { 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041 };
  public static final int[] b = { 16842931 };
  /**
   * These stay blank here because a static final field must be assigned exactly once, and the
   * static block below does that. Only the references are final, so a write into an element is
   * seen by every reader.
   */
  public static final int[] c;
  public static final int[] d;
  public static final int[] e;
  public static final int[] f;
  public static final int[] g;
  public static final int[] h;

  // The local arrays below are built but never read.
  static
  {
    int[] sevenAttrs = { 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992 };
    c = new int[] { 16843071 };
    d = new int[] { 2130772024, 2130772028, 2130772029, 2130772033, 2130772035 };
    int[] twoAttrs = { 2130772092, 2130772093 };
    e = new int[] { 2130772095 };
    f = new int[] { 2130772032, 2130772071, 2130772072 };
    int[] sixAttrs = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    int[] seventeenAttrs = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130772063, 2130772064, 2130772065, 2130772066 };
    g = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 16843829 };
    int[] fiveAttrs = { 16843039, 16843296, 16843364, 2130772076, 2130772077 };
    h = new int[] { 16842927, 16843125, 16843126, 16843362, 16843436, 16843437, 2130772067, 2130772068, 2130772069, 2130772070 };
    int[] otherSixAttrs = { 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062 };
    int[] threeAttrs = { 16842970, 2130772042, 2130772043 };
  }
}
