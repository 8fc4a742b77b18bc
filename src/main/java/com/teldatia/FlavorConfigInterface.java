package com.teldatia;

public abstract class FlavorConfigInterface {
}
