"""Stand-in for the server's law-reading endpoints (the articles read in Home): all articles of a law
with their notes, one article by sort position or by id, the articles of the law that a concordance
link names by its correspondencia, a note, a reform, a dictionary word. Computed from
STATE['laws'] (data/laws.json: one key per Room table, rows keyed by the Room column names). The
articles of a PREMIUM law (doc_servicio) are served only to a premium user (app_api_key)."""
from core import ApiError, STATE, current_user, is_premium, ok, require, route


def rows(table):
    return STATE.get('laws', {}).get(table, [])


def find(table, column, value, message):
    for row in rows(table):
        if str(row[column]) == str(value):
            return row
    raise ApiError(message, 404)


def law(doc_id, params):
    """The law, once the premium check lets the user read it."""
    doc = find('dex_documentos_legis', 'doc_id', doc_id, 'Ley no encontrada')
    if doc.get('doc_servicio') == 'PREMIUM':
        user = current_user(params, required=False)
        if user is None or not is_premium(user):
            raise ApiError('Acceso denegado: el documento requiere una suscripción premium vigente', 403)
    return doc


def articles(doc_id):
    found = [a for a in rows('dex_articulos') if str(a['doc_id']) == str(doc_id)]
    return sorted(found, key=lambda a: float(a['art_sort_position']))


@route('articulos/all')
def all_articles(params):
    doc_id, = require(params, 'doc_id')
    law(doc_id, params)
    arts = articles(doc_id)
    ids = {a['id_articulos'] for a in arts}
    return ok({'articulos': arts, 'notas': [n for n in rows('dex_notas') if n['id_articulo'] in ids]})


@route('articulos/by_sort')
def by_sort(params):
    doc_id, position = require(params, 'doc_id', 'sort_position')
    law(doc_id, params)
    for art in articles(doc_id):
        if float(art['art_sort_position']) == float(position):
            return ok(art)
    raise ApiError('No hay un artículo en esa posición', 404)


@route('articulos/by_id')
def by_id(params):
    art_id, = require(params, 'id_articulo')
    art = find('dex_articulos', 'id_articulos', art_id, 'Artículo no encontrado')
    law(art['doc_id'], params)
    return ok(art)


@route('articulos/concordancia')
def concordance(params):
    """The articles of the law whose id_corres has the correspondencia `val` (e.g. "CC")."""
    val, = require(params, 'val')
    corres = {c['id_corres'] for c in rows('dex_correspondencias') if c['correspondencia'] == val}
    found = []
    for doc in rows('dex_documentos_legis'):
        if doc['id_corres'] in corres:
            law(doc['doc_id'], params)
            found += [dict(a, doc_titulo=doc['doc_titulo']) for a in articles(doc['doc_id'])]
    if not found:
        raise ApiError('No se encontró la concordancia', 404)
    return ok(found)


@route('notas/get')
def note(params):
    number, art_id = require(params, 'nota_num', 'id_articulo')
    art = find('dex_articulos', 'id_articulos', art_id, 'Artículo no encontrado')
    law(art['doc_id'], params)
    for row in rows('dex_notas'):
        if str(row['id_articulo']) == str(art_id) and str(row['nota_num']) == number:
            return ok(row)
    raise ApiError('Nota no encontrada', 404)


@route('reformas/get')
def reform(params):
    reform_id, = require(params, 'id_reforma')
    found = [r for r in rows('dex_contenidos_reformas') if str(r['id_reforma']) == str(reform_id)]
    if not found:
        raise ApiError('Reforma no encontrada', 404)
    return ok(sorted(found, key=lambda r: str(r.get('idinterno') or '')))


@route('diccionario/get')
def word(params):
    word_id, = require(params, 'id_palabra')
    return ok(find('dex_diccionario_palabras', 'id_palabra', word_id, 'Palabra no encontrada'))
