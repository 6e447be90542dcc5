// Stand-in for the animation technique list (short name f8.d_2).
package f8;

public enum d_2 {
    FadeIn
}
