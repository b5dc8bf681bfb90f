package app.util.function;

public interface Transformer<I, O>
{
  O apply(I value);
}
