package com.braritro.emed;

//marker interface
public interface MarkerInterface {
	
}
