// Stand-in for the JSON library's main object (short name i7.d_2): only carried, never used.
package i7;

public class d_2 {
}
