/*
 * Contract for supplying GitHub installation ids as a reactive stream.
 */
package com.norvefen.prisma.saas.apps.github.services;

import reactor.core.publisher.Flux;

public interface GitHubInstallationProvider {
  Flux<String> getInstallations();
}
