package barcode;

public abstract class EanWriterBase extends RunStatusDetailBase {

  @Override
  public int getDefaultMargin() {
    // Every EAN subclass inherits this margin of 9.
    return 9;
  }
}
