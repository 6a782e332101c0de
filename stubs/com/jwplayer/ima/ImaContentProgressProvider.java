// JW Player SDK stand-in (SDK not served): content progress the IMA controller is handed.
package com.jwplayer.ima;

public interface ImaContentProgressProvider {
}
