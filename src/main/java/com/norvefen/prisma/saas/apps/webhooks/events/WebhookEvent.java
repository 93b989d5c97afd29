/*
 * Marker interface with no methods; implementers share only this type.
 */
package com.norvefen.prisma.saas.apps.webhooks.events;

public interface WebhookEvent {}
