// Stand-in for the ad SDK's ad size (short name c4.f_2): width and height in dp, plus the
// height override (e) and adaptive flag (d) the app sets.
package c4;

public class f_2 {
    public static final f_2 l = new f_2(320, 50); // standard banner

    public final int width;
    public final int height;
    public int e;
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
