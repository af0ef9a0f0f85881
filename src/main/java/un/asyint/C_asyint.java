package un.asyint;

/**
 * Constants shared by the visual classes of the intrants.
 */
public interface C_asyint
{
}
