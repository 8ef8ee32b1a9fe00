/*
 * Holds a named value of type T attached to an owner, and prints them as owner.name = value.
 */
package com.google.ads.e;

public abstract class z<T> {
  private y c;
  protected final String b;
  protected T a;
  
  private z(y owner, String name)
  {
    this(owner, name, null);
  }
  
  /**
   * The byte argument is ignored; this constructor leaves the value null.
   */
  z(y owner, String name, byte marker)
  {
    this(owner, name);
  }
  
  private z(y owner, String name, T value)
  {
    c = owner;
    b = name;
    // registers this entry with its owner
    y.access$000(owner, this);
    // Assigned after the owner call, so a is still null while that call runs.
    a = value;
  }
  
  z(y owner, String name, T value, byte marker)
  {
    this(owner, name, value);
  }
  
  @Override
  public String toString()
  {
    return c.toString() + "." + b + " = " + a;
  }
}
