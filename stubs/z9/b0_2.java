// Stand-in for the HTTP client's request body (short name z9.b0_2): a content type and its bytes.
package z9;

public abstract class b0_2 {
    public abstract t_2 contentType();

    public abstract byte[] bytes();
}
