// Minimal stand-in for ads SDK internals that V, Y and z call.
package com.google.ads;

final class U
{
}
