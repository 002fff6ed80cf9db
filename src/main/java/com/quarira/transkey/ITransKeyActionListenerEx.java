package com.quarira.transkey;

/**
 * Told of each input: 0 a key was added, 1 a key was removed, 2 all was cleared.
 */
public interface ITransKeyActionListenerEx {
	void input(int type);
}
