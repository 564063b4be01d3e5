/*
 * The four load states a provider reports through getState.
 */
package com.solvinix;

enum GfxAdsProviderState
{
	Idle, Busy, Loaded, Failed
}
